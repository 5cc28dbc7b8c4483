/*
 * A Parcelable tag with no fields: writeToParcel puts nothing in the parcel and the parcel
 * constructor reads nothing, so any round trip yields a new, empty TagData.
 */
package com.sankuai.waimai.ugc.creator.widgets.tag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag placed on a picture. It travels in the parcels of ImageData and in ImageEntity/PhotoItem.
 */
public class TagData implements Parcelable {

    public TagData() {
    }

    protected TagData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild TagData objects, and arrays of them, from a
     * parcel.
     */
    public static final Creator<TagData> CREATOR = new Creator<TagData>() {
        @Override
        public TagData createFromParcel(Parcel in) {
            return new TagData(in);
        }

        @Override
        public TagData[] newArray(int size) {
            return new TagData[size];
        }
    };
}

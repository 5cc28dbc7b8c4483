/*
 * Base media model shared by images and videos; it can be parcelled and is ordered by selection
 * time. Two items are equal when their type, local path and URL match, and hashCode mixes the same
 * three fields. Subclasses write their extra fields after the base fields in writeToParcel and
 * read them after the Parcel constructor, so both lists must stay in step.
 */
package com.sankuai.waimai.ugc.creator.entity.inner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaData implements Parcelable, Comparable<MediaData> {
    /**
     * These are the values stored in mediaType; the no-argument constructor leaves it at 0, which
     * matches neither.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public String localPath;
    public String path;
    public String url;
    public String uploadUrl;
    //兼容老数据
    public String imageId;
    public String knbUri;
    public String altKnbUri;
    public int mediaType;
    /**
     * The argument constructor sets 0; ImageData.toImageEntity treats 1 differently from every
     * other value.
     */
    public int uploadType;
    public int width;
    public int height;
    public long size;
    public long selectTime;
    public int extraFlags;

    public MediaData() {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj instanceof MediaData) {
            MediaData data = (MediaData) obj;
            // TextUtils.equals counts two nulls as equal, so two items of the same type with no
            // path and no URL are equal.
            return mediaType == data.mediaType && TextUtils.equals(localPath, data.localPath) &&
                    TextUtils.equals(url, data.url);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Null strings are skipped rather than mixed in; for example, type 1 with only url set
        // gives 31*31 + url.hashCode().
        int result = mediaType * 31;

        if (localPath != null) {
            result = result * 31 + localPath.hashCode();
        }

        if (url != null) {
            result = result * 31 + url.hashCode();
        }

        return result;
    }

    public MediaData(int mediaType, String localPath, String path, int size, int width, int height, String knbUri, String altKnbUri, long selectTime) {
        this.mediaType = mediaType;
        this.localPath = localPath;
        this.path = path;
        // size is widened here from the int argument to the long field.
        this.size = size;
        this.width = width;
        this.height = height;
        this.knbUri = knbUri;
        this.altKnbUri = altKnbUri;
        this.selectTime = selectTime;
        this.uploadType = 0;
    }

    public MediaData(Parcel in) {
        // Must read in exactly the order writeToParcel writes, including imageId at both of its
        // positions.
        mediaType = in.readInt();
        path = in.readString();
        imageId = in.readString();
        localPath = in.readString();
        uploadUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        imageId = in.readString();
        uploadType = in.readInt();
        knbUri = in.readString();
        altKnbUri = in.readString();
        selectTime = in.readLong();
        url = in.readString();
        extraFlags = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
        dest.writeString(path);
        dest.writeString(imageId);
        dest.writeString(localPath);
        dest.writeString(uploadUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(imageId);
        dest.writeInt(uploadType);
        dest.writeString(knbUri);
        dest.writeString(altKnbUri);
        dest.writeLong(selectTime);
        dest.writeString(url);
        dest.writeInt(extraFlags);
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    @Override
    public int compareTo(MediaData o) {
        // The arguments are swapped, so sorting puts the latest selectTime first; for example, 200
        // sorts before 100.
        return Long.compare(o.selectTime, this.selectTime);
    }
}

/*
 * Image form of MediaData that adds tags and edit info. Its parcel holds the base fields first,
 * then the tag list, then the edit info, and the Parcel constructor reads them back in that order.
 * toImageEntity maps it to the serializable ImageEntity and picks the local identifier by upload
 * type.
 */
package com.sankuai.waimai.ugc.creator.entity.inner;

import android.graphics.BitmapFactory;
import android.os.Parcel;

import com.sankuai.waimai.ugc.creator.entity.ImageEditInfo;
import com.sankuai.waimai.ugc.creator.entity.ImageEntity;
import com.sankuai.waimai.ugc.creator.widgets.tag.TagData;

import java.util.ArrayList;

public class ImageData extends MediaData {

    public ArrayList<TagData> tags;
    public ImageEditInfo editInfo;
    /** Size and type of the file at path, set where the creator writes that file; not parcelled. */
    public transient BitmapFactory.Options imageInfo;

    public ImageEntity toImageEntity() {
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.imageId = imageId;
        imageEntity.imagePath = path;
        imageEntity.size = size;
        imageEntity.uploadUrl = uploadUrl;
        imageEntity.picTag = tags;
        imageEntity.imageEditInfo = editInfo;
        // Upload type 1 stores uploadUrl as the local identifier. Any other type, including the 0
        // set by the base argument constructor, stores localPath.
        if (uploadType == 1) {
            imageEntity.localIdentifier = uploadUrl;
        } else {
            imageEntity.localIdentifier = localPath;
        }

        return imageEntity;
    }

    public ImageData() {
        super();
        // Set after the base no-argument constructor, which leaves mediaType at 0.
        mediaType = MediaData.TYPE_IMAGE;
    }

    public ImageData(String localPath, String path, int size, int width, int height, String knbUri, String altKnbUri, long selectTime) {
        super(MediaData.TYPE_IMAGE, localPath, path, size, width, height, knbUri, altKnbUri, selectTime);
    }

    public ImageData(Parcel in) {
        super(in);
        // The order must match writeToParcel: base fields, then tags, then editInfo. The class
        // loaders let the list entries and the parcelable be rebuilt.
        tags = in.readArrayList(TagData.class.getClassLoader());
        editInfo = in.readParcelable(ImageEditInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(tags);
        dest.writeParcelable(editInfo, flags);
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}

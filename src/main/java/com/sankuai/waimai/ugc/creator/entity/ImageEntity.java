/*
 * Image record for Gson and Java serialization that holds one image's path, upload URL, local
 * identifier, tags, file size, selection time and edit info. ImageData.toImageEntity fills it.
 */
package com.sankuai.waimai.ugc.creator.entity;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.ugc.creator.widgets.tag.TagData;

import java.util.List;

public class ImageEntity extends MediaEntity {
    //兼容老数据
    @SerializedName("imageId")
    @Deprecated
    public String imageId;

    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("uploadUrl")
    public String uploadUrl;
    @SerializedName("localIdentifier")
    public String localIdentifier;
    @SerializedName("picTag")
    public List<TagData> picTag;
    @SerializedName("size")
    public long size;
    @SerializedName("selectTime")
    public long selectTime;
    @SerializedName("imageEditInfo")
    public ImageEditInfo imageEditInfo;
}

/*
 * Video record for Gson and Java serialization that holds the video's URI, path, width, height,
 * duration and file size, plus its cover's URI and path. VideoData.toVideoEntity fills it and sets
 * each deprecated id to the same value as its videoKNBUri or videoCoverKNBUri.
 */
package com.sankuai.waimai.ugc.creator.entity;

import com.google.gson.annotations.SerializedName;

public class VideoEntity extends MediaEntity {
    @SerializedName("videoKNBUri")
    public String videoKNBUri;
    @SerializedName("videoId")
    @Deprecated
    public String videoId;
    @SerializedName("videoPath")
    public String videoPath;
    @SerializedName("videoWidth")
    public int videoWidth;
    @SerializedName("videoHeight")
    public int videoHeight;
    @SerializedName("videoDuration")
    public long videoDuration;
    @SerializedName("size")
    public long size;

    @SerializedName("videoCoverKNBUri")
    public String videoCoverKNBUri;
    @SerializedName("videoCoverId")
    @Deprecated
    public String videoCoverId;
    @SerializedName("videoCoverPath")
    public String videoCoverPath;
}

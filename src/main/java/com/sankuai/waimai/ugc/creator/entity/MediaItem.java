/*
 * Converts a media item made of a type, a URL and a cover URL into the inner MediaData model. Type
 * 1 becomes a VideoData with an ImageData cover, and any other type becomes an ImageData.
 */
package com.sankuai.waimai.ugc.creator.entity;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaData;
import com.sankuai.waimai.ugc.creator.entity.inner.VideoData;

public class MediaItem {
    @SerializedName("type")
    public int type; // 0-图片 ; 1-视频
    @SerializedName("url")
    public String url;
    @SerializedName("video_cover_url")
    public String videoCoverUrl;

    public MediaData toMediaData() {
        // Any value other than 1 is handled as an image, including unknown types.
        if (type == 1) {
            ImageData cover = new ImageData();
            // url and uploadUrl get the same value, here for the cover and below for the video
            // itself.
            cover.url = cover.uploadUrl = videoCoverUrl ;
            VideoData videoData = new VideoData();
            videoData.cover = cover;
            videoData.url = videoData.uploadUrl = url;
            return videoData;
        } else {
            ImageData data = new ImageData();
            data.url = data.uploadUrl = url;
            return data;
        }
    }
}

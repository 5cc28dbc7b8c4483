/*
 * Video form of MediaData that adds a duration, a knbPath and an ImageData cover. Its parcel holds
 * the base fields, then duration, knbPath and the cover, and the Parcel constructor reads them
 * back in that order. toVideoEntity copies it into the serializable VideoEntity and takes the
 * cover's id and path from cover.
 */
package com.sankuai.waimai.ugc.creator.entity.inner;

import android.os.Parcel;

import com.sankuai.waimai.ugc.creator.entity.VideoEntity;

public class VideoData extends MediaData {
    public long duration;
    public String knbPath;

    public ImageData cover;

    public VideoData() {
        super();
        mediaType = MediaData.TYPE_VIDEO;
    }

    public VideoData(String videoPath, String coverPath, int size, int width, int height,
                     String videoKnbUri, String videoMediaResourceId, long selectTime, long duration, String knbPath) {
        // The base constructor stores videoPath as localPath, coverPath as path, and
        // videoMediaResourceId as altKnbUri.
        super(MediaData.TYPE_VIDEO, videoPath, coverPath, size, width, height, videoKnbUri, videoMediaResourceId, selectTime);
        this.duration = duration;
        this.knbPath = knbPath;
    }

    public VideoData(Parcel in) {
        super(in);
        duration = in.readLong();
        knbPath = in.readString();
        // Returns null when writeParcelable was given a null cover.
        cover = in.readParcelable(ImageData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(duration);
        dest.writeString(knbPath);
        dest.writeParcelable(cover, flags);
    }

    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    public VideoEntity toVideoEntity() {
        VideoEntity videoEntity = new VideoEntity();
        // cover must be non-null here. Its imageId fills both cover fields, and the video's own
        // imageId fills both video id fields.
        videoEntity.videoCoverId = videoEntity.videoCoverKNBUri = cover.imageId;
        videoEntity.videoCoverPath = cover.path;
        videoEntity.videoId = videoEntity.videoKNBUri = imageId;
        // localPath holds the video's path, as stored by the argument constructor.
        videoEntity.videoPath = localPath;
        videoEntity.videoWidth = width;
        videoEntity.videoHeight = height;
        videoEntity.videoDuration = duration;
        videoEntity.size = size;
        return videoEntity;
    }


}

// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library.interfaces): a video editor (cut, watermark, paster, preview, thumbnails, generate).
package com.sankuai.meituan.mtlive.ugc.library.interfaces;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtlive.ugc.library.GenerateResult;
import com.sankuai.meituan.mtlive.ugc.library.PreviewParam;

import java.util.List;

public interface UgcVideoEditor {

    interface GenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(GenerateResult result);
    }

    interface PreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    interface ThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    int setVideoPath(String videoPath);

    void setCutRange(long startTimeMs, long endTimeMs);

    void setWaterMark(int start, String waterMarkPicPath);

    void setPasterImage(Bitmap pasterImage);

    void setStartTime(float startTime);

    void initWithPreview(PreviewParam param);

    void startPlay(long startTime, long endTime);

    void pausePlay();

    void resumePlay();

    void stopPlay();

    void setGenerateListener(GenerateListener listener);

    void setPreviewListener(PreviewListener listener);

    void getThumbnails(int count, int frameWidth, int frameHeight, boolean isSquare, ThumbnailListener listener);

    void getThumbnailsAt(List<Long> timeList, int frameWidth, int frameHeight, boolean isSquare, ThumbnailListener listener);

    void release();
}

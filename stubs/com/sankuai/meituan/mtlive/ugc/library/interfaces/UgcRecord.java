// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library.interfaces): a camera recorder (int results: 0 on success).
package com.sankuai.meituan.mtlive.ugc.library.interfaces;

import com.sankuai.meituan.mtlive.ugc.library.BitmapListener;
import com.sankuai.meituan.mtlive.ugc.library.RecordConfig;
import com.sankuai.meituan.mtlive.ugc.library.RecordListener;
import com.sankuai.meituan.mtlive.ugc.library.VideoContainer;

public interface UgcRecord {

    /** Processes each camera texture; returns the texture to show. */
    interface CustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onTextureDestroyed();
    }

    int startCameraPreview(RecordConfig config, VideoContainer container);

    void stopCameraPreview();

    void setBitmapListener(BitmapListener listener);

    void setRecordListener(RecordListener listener);

    void setCustomProcessListener(CustomProcessListener listener);

    boolean switchCamera(boolean front);

    int startRecord(String videoPath, String coverPath);

    int pauseRecord();

    int stopRecord();

    UgcPartsManager getPartsManager();

    void release();
}

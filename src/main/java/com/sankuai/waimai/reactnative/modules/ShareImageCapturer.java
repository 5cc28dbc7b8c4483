/*
 * Captures an off-screen view as a fixed-size image on a white background and writes it to a
 * per-product storage directory. updateFilePath must be called first, because captureAndSave,
 * saveBitmap and isFileExists all build a File from filePath. captureAndSave skips the capture
 * while the saved flag is set and the file still exists, and resetSaved clears that flag to force
 * a fresh capture.
 */
package com.sankuai.waimai.reactnative.modules;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImageCapturer {


    public Bitmap bitmap;
    /**
     * Set by updateFilePath from the image URL, so each distinct URL gets its own file in the
     * directory.
     */
    public String filePath; // 文件路径（含文件名），以此区分是否需要重新捕获
    public boolean saved;
    public String directory; // 存放目录
    public int height;
    public int width;
    public View targetView; // 需要捕获的view


    public ShareImageCapturer(String productID) {
        this.saved = false;
        // The capture size is fixed at 210dp by 170dp in pixels, and captureView measures the
        // target view to exactly this size.
        this.width = DisplayUtils.dp2px(AppContextProvider.getContext(), 210.0F);
        this.height = DisplayUtils.dp2px(AppContextProvider.getContext(), 170.0F);
        File directory = CIPStorageCenter.requestFilePath(AppContextProvider.getContext(), "waimai", productID, StorageConfig.DEFAULT);
        // Ends with a separator so that updateFilePath can append a file name directly.
        this.directory = directory.getAbsolutePath() + File.separator;
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    // 更新文件路径，
    public void updateFilePath(String url) {
        String fileName = TextUtils.isEmpty(url) ? "default.jpg" : url.replace("http://", "").replace("https://", "").replace("/", "_").toLowerCase();
        this.filePath = directory + fileName;
    }

    public void captureAndSave() {
        if (this.targetView == null) return;
        // A new capture happens when nothing has been saved yet, or when the saved file has since
        // been deleted.
        if (!this.saved || !isFileExists()) {
            bitmap = captureView(this.targetView);
            if (bitmap == null) {
                return;
            }
            // saveBitmap recycles the bitmap after writing it, so the bitmap field then holds a
            // recycled object that can no longer be drawn.
            saveBitmap(bitmap);
            saved = true;
        }
    }

    // 按固定宽高绘制传入view，返回白底的图片
    public Bitmap captureView(View view) {
        // EXACTLY specs force the view to the fixed width and height, whatever its own layout
        // parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY));
        // Layout must run before createBitmap, because getWidth and getHeight stay zero until the
        // view has been laid out.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Fills the canvas white before drawing, so transparent parts of the view come out white.
        c.drawColor(Color.WHITE);
        view.draw(c);
        return b;
    }

    /**
     * 保存Bitmap到filePath，保存后回收Bitmap
     */
    public final void saveBitmap(Bitmap mBitmap) {
        File f = new File(filePath);
        if (f.exists()) {
            // Deletes any existing file at the path first, so a recapture replaces the old image.
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // A path ending in "jpg", such as default.jpg, is written as JPEG at quality 90. Any
            // other ending, such as ".png", is written as PNG, which ignores the quality value.
            mBitmap.compress(filePath.endsWith("jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        } catch (Exception e) {
        }
    }

    // 本地目录下是否已有文件
    public final boolean isFileExists() {
        File f = new File(filePath);
        return f.exists();
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void resetSaved() {
        this.saved = false;
    }

    /**
     * In ShareTipView, success is true when the remote image loaded and false when the default
     * background was used instead.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

}

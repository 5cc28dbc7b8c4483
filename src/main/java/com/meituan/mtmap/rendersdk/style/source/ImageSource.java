/*
 * Wraps a native image source that shows one bitmap, placed on the map by four corner coordinates.
 * The id constructor creates native state; setImage then turns a BitmapDescriptor into raw pixel
 * bytes plus a density scale, and setCoord passes the corner positions. Both do nothing unless
 * native code is usable and nativePtr is nonzero. Failures go to SdkExceptionHandler instead of
 * being thrown to the caller.
 */
package com.meituan.mtmap.rendersdk.style.source;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.LatLng;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

@Deprecated
public class ImageSource extends Source {
    public static ChangeQuickRedirect changeQuickRedirect;

    public native void nativeInitialize(String sourceId);

    public native void nativeSetImage(int width, int height, float density, byte[] pixels);

    public native void nativeSetCoordinates(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft);

    /**
     * 构造
     * 创建名字为sourceId的ImageSource
     *
     * @param sourceId ImageSource id
     */
    @Deprecated
    public ImageSource(String sourceId) {
        Object[] args = {sourceId};
        ChangeQuickRedirect redirect = ImageSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10638717)) {
            PatchProxy.accessDispatch(args, this, redirect, 10638717);
            return;
        }
        try {
            // If native code is unavailable, nativeInitialize is skipped. nativePtr then keeps the
            // 0 left by the no-argument Source constructor, so later setters on this object do
            // nothing.
            if (InnerInitializer.canNativeBeUsed("ImageSource.ImageSource")) {
                nativeInitialize(sourceId);
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    /**
     * 用于底层初始化一个ImageSource
     *
     * @param nativePtr 底层索引
     */
    public ImageSource(long nativePtr) {
        // super sets nativePtr before the patch check, so the pointer is kept even when a patch
        // takes over.
        super(nativePtr);
        Object[] args = {new Long(nativePtr)};
        ChangeQuickRedirect redirect = ImageSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8680656)) {
            PatchProxy.accessDispatch(args, this, redirect, 8680656);
        }
    }

    /**
     * 设置该ImageSource将显示的图片
     *
     * @param bitmapDescriptor 显示的图片资源
     */
    @Deprecated
    public void setImage(BitmapDescriptor bitmapDescriptor) {
        Object[] args = {bitmapDescriptor};
        ChangeQuickRedirect redirect = ImageSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2498279)) {
            PatchProxy.accessDispatch(args, this, redirect, 2498279);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("ImageSource.setImage") && nativePtr != 0) {
                // A null descriptor or a null bitmap throws here, and the catch passes it to
                // SdkExceptionHandler.
                Bitmap bitmap = bitmapDescriptor.getBitmap();
                float density = bitmap.getDensity();
                // A bitmap with no recorded density (DENSITY_NONE) is treated as DENSITY_DEFAULT,
                // 160 dpi, which gives a scale of 1.
                if (density == Bitmap.DENSITY_NONE) {
                    density = (float) DisplayMetrics.DENSITY_DEFAULT;
                }
                // Scale is relative to 160 dpi: a 480 dpi bitmap gives 480/160 = 3.0, and a 240
                // dpi bitmap gives 1.5.
                float scale = density / (float) DisplayMetrics.DENSITY_DEFAULT;
                // The buffer is sized from rowBytes, which can include per-row padding, so the
                // array may be longer than width times bytes per pixel. copyPixelsToBuffer writes
                // the pixels in the bitmap's own format.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
                bitmap.copyPixelsToBuffer(buffer);
                nativeSetImage(bitmap.getWidth(), bitmap.getHeight(), scale, buffer.array());
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置ImageSource的四个角坐标，确定这张图片将显示的位置
     *
     * @param latLngs 坐标[左上角；右上角；右下角；左下角]
     */
    @Deprecated
    public void setCoord(LatLng[] latLngs) {
        Object[] args = {latLngs};
        ChangeQuickRedirect redirect = ImageSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16762465)) {
            PatchProxy.accessDispatch(args, this, redirect, 16762465);
            return;
        }
        try {
            // Expects corners in the order top-left, top-right, bottom-right, bottom-left. A null
            // array or fewer than four elements throws and is handled; extra elements are ignored.
            // The call goes through the four-argument overload, so that overload's native checks
            // apply.
            setCoord(latLngs[0], latLngs[1], latLngs[2], latLngs[3]);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置ImageSource的四个角坐标，确定这张图片将显示的位置
     *
     * @param topLeft     ImageSource图片左上角的坐标
     * @param topRight    ImageSource图片右上角的坐标
     * @param bottomRight ImageSource图片右下角的坐标
     * @param bottomLeft  ImageSource图片左下角的坐标
     */
    public void setCoord(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        Object[] args = {topLeft, topRight, bottomRight, bottomLeft};
        ChangeQuickRedirect redirect = ImageSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10609267)) {
            PatchProxy.accessDispatch(args, this, redirect, 10609267);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("ImageSource.setCoord") && nativePtr != 0) {
                // Corners are passed in the same order and without null checks.
                nativeSetCoordinates(topLeft, topRight, bottomRight, bottomLeft);
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Override
    public native void finalize() throws Throwable;
}

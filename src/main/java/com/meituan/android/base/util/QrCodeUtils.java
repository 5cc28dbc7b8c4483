/*
 * Renders content as a barcode bitmap with ZXing. MultiFormatWriter encodes the content into a
 * BitMatrix, and each set module in it becomes an opaque black pixel in an ARGB_8888 bitmap.
 */
package com.meituan.android.base.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

public class QrCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 生成二维码
     */
    public static Bitmap createQrBitmap(String content, BarcodeFormat format, int width, int height) {
        Object[] args = {content, format, new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = QrCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3816225)) {
            return (Bitmap) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3816225);
        }
        // The hints ask for UTF-8 text, a quiet zone one module wide and error correction level H.
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.MARGIN, 1);
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix bitMatrix = null;
        try {
            // An encoding failure is swallowed, and the caller sees it only as a null return.
            bitMatrix = new MultiFormatWriter().encode(content, format, width, height, hst);
        } catch (WriterException e) {
        }
        if (bitMatrix == null) {
            return null;
        }
        // The bitmap takes the matrix's own size, which may differ from the requested width and
        // height.
        int mw = bitMatrix.getWidth();
        int mh = bitMatrix.getHeight();
        // The array starts as all zeros, which is fully transparent in ARGB, so unset modules stay
        // transparent rather than white.
        int[] pixels = new int[mw * mh];

        for (int y = 0; y < mh; y++) {
            // Pixels are stored row by row: (x, y) sits at y * mw + x, so (2, 1) in a matrix 10
            // wide is index 12.
            int offset = y * mw;
            for (int x = 0; x < mw; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[offset + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, mw, 0, 0, mw, mh);
        return bitmap;
    }
}

/*
 * Writes bitmaps to new JPEG files in the temporary folder and reads image sizes from files. Both
 * methods log IO failures through Logger instead of throwing.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.waimai.foundation.utils.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files of the creator, kept in the temporary folder (the app's cache folder on a device).
 */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /** Writes the bitmap as a JPEG of that quality; the file's path, or null when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, int quality) {
        try {
            // createTempFile puts a unique part between the prefix and the suffix, so each save
            // gets its own file. Nothing here deletes it.
            File file = File.createTempFile("ugc_creator_", ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                // Closed in finally, so the stream is released even when compress fails. An
                // IOException from close itself is caught below.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.logException(e);
            return null;
        }
    }

    /** The size and type of the image file, read without decoding it. */
    public static BitmapFactory.Options readImageInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: decodeStream fills outWidth, outHeight and outMimeType and builds no
        // bitmap. For a null path or an unreadable file these fields stay unset.
        options.inJustDecodeBounds = true;
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        return options;
    }
}

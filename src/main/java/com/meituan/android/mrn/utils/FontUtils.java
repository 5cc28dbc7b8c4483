/*
 * Path helpers and font registration. registerFont checks the font file, loads it as a Typeface
 * and stores it in React Native's font manager under the family name; failures are logged, not
 * thrown.
 */
package com.meituan.android.mrn.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.facebook.react.views.text.ReactFontManager;

import java.io.File;

public final class FontUtils {

    private static final String TAG = "[FontsUtils@registerFont]";

    /**
     * Joins with exactly one slash between the parts and turns a leading ./ or ../ of the second
     * part into a slash, so ../ never climbs a folder; e.g. fonts/ and ../a.ttf give fonts/a.ttf,
     * and an empty second part gives fonts/.
     */
    @Deprecated
    public static String joinPath(String path1, String path2) {
        if (TextUtils.isEmpty(path2)) {
            path2 = "/";
        } else if (path2.startsWith("./")) {
            path2 = path2.substring(1);
        } else if (path2.startsWith("../")) {
            path2 = path2.substring(2);
        } else if (!path2.startsWith("/")) {
            path2 = "/" + path2;
        }
        if (TextUtils.isEmpty(path1)) {
            return path2;
        }
        if (path1.endsWith("/")) {
             return path1.substring(0, path1.length() - 1) + path2;
        }
        return path1 + path2;
    }

    /**
     * Strips only one leading ./, ../ or /, so ../../a.ttf becomes ../a.ttf; null or empty gives
     * an empty string.
     */
    public static String trimRelativePrefix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("./")) {
            return path.substring(2);
        }
        if (path.startsWith("../")) {
            return path.substring(3);
        }
        if (path.startsWith("/")) {
            return path.substring(1);
        }
        return path;
    }

    public static void registerFont(String fontFamily, File fontFile) {
        if (TextUtils.isEmpty(fontFamily) || fontFile == null || !fontFile.isFile() ||
                !fontFile.exists() || !fontFile.canRead()) {
            return;
        }

        MRNLogger2.log(TAG, String.format("fontName: %s fontPath: %s", fontFamily, fontFile.getAbsolutePath()));

        try {
            final Typeface typeface = Typeface.createFromFile(fontFile);
            final ReactFontManager fontManager = ReactFontManager.getInstance();
            if (fontManager != null) {
                // Registers the face under the style read from the file itself, so a bold face
                // file fills the bold slot of that family.
                fontManager.setTypeface(fontFamily, typeface.getStyle(), typeface);
            }
        } catch (Throwable e) {
            MRNLogger2.logError(TAG, e);
        }
    }
}

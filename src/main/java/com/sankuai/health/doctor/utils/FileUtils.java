/*
 * Turns a path or URI string into a File or Uri and checks whether what it names exists.
 * checkFileExists handles absolute paths itself and passes other strings to checkExists.
 * checkExists tries toFile first; when that yields null, it uses parseUri, isContentUri and
 * queryCursor to look the string up through a content resolver. Every method first lets PatchProxy
 * substitute a registered replacement.
 */
package com.sankuai.health.doctor.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtils;

import java.io.File;

public class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String fileSeparator = File.separator;

    public static File toFile(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 810225)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 810225);
        }
        if (str == null) {
            return null;
        }
        // Plain paths, absolute or without a scheme, become a File directly.
        if (str.startsWith(File.separator) || !str.contains("://")) {
            return new File(str);
        }
        if (str.startsWith("file://")) {
            return new File(str.substring(7));
        }
        return null;
    }

    public static boolean checkExists(Context context, String str, @Nullable String str2) {
        Object[] objArr = {context, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5460650)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5460650)).booleanValue();
        } else if (str == null) {
            return false;
        } else {
            File file = toFile(str);
            if (file != null) {
                // Above API 29 the file must also be readable; on older levels existence alone
                // counts, and a directory passes too.
                if (Build.VERSION.SDK_INT > 29) {
                    if (!file.exists() || !file.canRead()) {
                        return false;
                    }
                    return true;
                } else if (!file.exists()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // Only reached for strings with a scheme other than file; only content and
                // android.resource URIs are looked up, and everything else gives false.
                Uri parseUri = parseUri(str);
                boolean z = false;
                if (isContentUri(parseUri)) {
                    Cursor queryCursor = queryCursor(context, parseUri, str2);
                    if (queryCursor != null) {
                        // True only when the cursor has at least one row; a null cursor gives
                        // false. The cursor is closed here because queryCursor returns it open.
                        if (queryCursor.getCount() > 0) {
                            z = true;
                        }
                        queryCursor.close();
                        return z;
                    }
                }
                return false;
            }
        }
    }

    public static boolean checkFileExists(Context context, String str, @Nullable String str2) {
        Object[] objArr = {context, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5635186)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5635186)).booleanValue();
        }
        try {
            // Absolute paths must name a regular file, so a directory gives false here although
            // checkExists accepts it; other strings go to checkExists. A null str throws on
            // startsWith and the catch returns false.
            if (!str.startsWith(fileSeparator)) {
                return checkExists(context, str, str2);
            }
            File file = new File(str);
            if (!file.exists() || !file.isFile()) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static String joinPath(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9902223)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9902223);
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String str3 = File.separator;
        if (!str.endsWith(str3)) {
            str = str + str3;
        }
        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        return str + str2;
    }

    public static Cursor queryCursor(Context context, Uri uri, @NonNull String str) {
        Object[] objArr = {context, uri, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7814367)) {
            return (Cursor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7814367);
        }
        Cursor cursor = null;
        try {
            // str is passed to Privacy.createContentResolver unchanged. A non-null cursor is moved
            // to its first row and returned open, so the caller must close it. If creating the
            // cursor throws, the error is logged and null is returned.
            cursor = Privacy.createContentResolver(context, str).n(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Throwable th) {
            LogUtils.logError(th);
        }
        return cursor;
    }

    public static Uri parseUri(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14429653)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14429653);
        } else if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // A leading separator marks an absolute path, so /sdcard/a.jpg becomes a file URI rather
        // than a scheme-less one.
        if (str.startsWith(File.separator)) {
            return Uri.fromFile(new File(str));
        }
        return Uri.parse(str);
    }

    public static boolean isContentUri(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12300423)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12300423)).booleanValue();
        }
        String scheme = uri.getScheme();
        // A URI without a scheme gives a null scheme, which equals neither constant, so it counts
        // as not content.
        return "content".equals(scheme) || "android.resource".equals(scheme);
    }
}

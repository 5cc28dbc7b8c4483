/*
 * Reads the device's one-id from the union-id SDK for display, and turns a missing context or a
 * null id into an empty string, so callers never get null.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.appInfo;

import android.content.Context;

import com.meituan.android.common.unionid.oneid.OneIdHandler;

public class AppInfoUtils {

    /**
     * The device's union id (the union-id SDK's one-id), "" without a context.
     */
    public static String getUnionId(Context context) {
        if (context == null) {
            return "";
        }
        String id = OneIdHandler.getInstance(context).getLocalOneId();
        return id == null ? "" : id;
    }
}

/*
 * Hands out the content resolver that Privacy.createContentResolver builds for a context and
 * location, through one static entry point.
 */
package com.sankuai.titans.protocol.utils;

import android.content.Context;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.r;

public class ContentResolverProvider {

    public static r getContentResolver(Context context, String location) {
        return Privacy.createContentResolver(context, location);
    }
}

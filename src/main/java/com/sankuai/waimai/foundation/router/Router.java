package com.sankuai.waimai.foundation.router;

import android.content.Context;
import android.text.TextUtils;

/**
 * Opens a page by URI through the app router (WMRouter).
 */
public class Router {

    public static void open(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        com.sankuai.waimai.router.Router.open(context, uri);
    }
}

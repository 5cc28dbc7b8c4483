/*
 * Normalizes a URI before handing it to the app router. A null context or an empty URI is ignored,
 * and a web link is wrapped into the browser route with the link percent-encoded as one query
 * value.
 */
package com.sankuai.waimai.foundation.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.router.interfaces.RouterConstants;

/**
 * Opens a page by URI through the app router (WMRouter). An http(s) link opens in the web
 * container, through the RouterConstants.BASE_URI + "/browser?inner_url=" route.
 */
public class Router {

    public static void open(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            uri = RouterConstants.BASE_URI + "/browser?inner_url=" + Uri.encode(uri);
        }
        com.sankuai.waimai.router.Router.open(context, uri);
    }
}

// Stand-in for the WMRouter SDK (com.sankuai.waimai.router.common): the default URI request.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.sankuai.waimai.router.core.UriRequest;

public class b extends UriRequest {
    public b(Context context, Uri uri) {
        super(context, uri);
    }

    public b(Context context, String uri) {
        super(context, uri);
    }

    /** Adds extras to the intent the request starts. */
    public b q(Bundle extras) {
        putExtras(extras);
        return this;
    }
}

// Stand-in for the WMRouter SDK (com.sankuai.waimai.router.core): a request to open a URI, with its extras.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class UriRequest {
    private final Context context;
    private final Uri uri;
    private final Bundle extras = new Bundle();

    public UriRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public UriRequest(Context context, String uri) {
        this(context, uri == null ? null : Uri.parse(uri));
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public UriRequest putExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }
}

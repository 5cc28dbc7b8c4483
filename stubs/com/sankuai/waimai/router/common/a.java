// Stand-in for the WMRouter SDK (com.sankuai.waimai.router.common): the root URI handler; with no generated route tables, a URI goes to the app's own activity whose intent filter takes it.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.sankuai.waimai.router.core.UriRequest;

public class a {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_ERROR = 500;

    private final Context context;

    public a(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /** Starts the activity for the request; the answer is one of the CODE_ values. */
    public int handle(UriRequest request) {
        if (request == null || request.getUri() == null) {
            return CODE_BAD_REQUEST;
        }
        Context from = request.getContext() != null ? request.getContext() : context;
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUri());
        intent.setPackage(from.getPackageName());
        intent.putExtras(request.getExtras());
        ResolveInfo target = from.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null) {
            Log.w("WMRouter", "no activity for " + request.getUri());
            return CODE_NOT_FOUND;
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
            return CODE_SUCCESS;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("WMRouter", "cannot start " + request.getUri(), e);
            return CODE_ERROR;
        }
    }
}

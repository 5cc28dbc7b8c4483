// Stand-in for the privacy-compliance SDK (com.meituan.android.privacy.interfaces): a content resolver handed out under a
// caller token; queries go to the system resolver.
package com.meituan.android.privacy.interfaces;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class r {
    private final ContentResolver resolver;
    private final String token;

    r(ContentResolver resolver, String token) {
        this.resolver = resolver;
        this.token = token;
    }

    /** query(uri, projection, selection, selectionArgs, sortOrder). */
    public Cursor n(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}

// Stand-in for the singleton SDK (com.meituan.android.singleton): the Application object behind the stored context.
package com.meituan.android.singleton;

import android.app.Application;
import android.content.Context;

public final class ApplicationSingleton {
    private ApplicationSingleton() {
    }

    /** The Application, or null while no application context has been stored. */
    public static Application getInstance() {
        Context ctx = c.b();
        return ctx instanceof Application ? (Application) ctx : null;
    }
}

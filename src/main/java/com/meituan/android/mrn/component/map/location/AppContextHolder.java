/*
 * Keeps one process-wide application Context for the location classes, which read it once when
 * their locators are first created; so setAppContext must run before the first locator or
 * MtLocationSource is built.
 */
package com.meituan.android.mrn.component.map.location;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppContextHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile Context appContext;

    public static void setAppContext(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 4519253)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 4519253);
            return;
        }
        // Only the application context is kept, whatever Context is passed; a null argument throws
        // here.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

}

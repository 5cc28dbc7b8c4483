/*
 * Base for collectors whose result is a log file. It holds the target File and a weak Context, and
 * derives from that Context the Application that ActivityLogCollector needs to register its
 * callbacks. It hands the same File back through both getResult and getLogFile.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.app.Application;
import android.content.Context;
import android.support.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class FileLogCollector extends ActivityLogCollector implements ResultCollector<File>, PermissionProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public File file;
    /**
     * Weak so the collector does not pin the Context; once the Context is collected, getContext
     * and getApplication return null.
     */
    public WeakReference<Context> contextRef;

    public FileLogCollector(Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, this, changeQuickRedirect, 692963)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, this, changeQuickRedirect, 692963);
            return;
        }
        this.contextRef = new WeakReference<>(context);
        this.file = file;
    }

    @Override
    public Application getApplication() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13420877)) {
            return (Application) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13420877);
        }
        Context context = getContext();
        if (context != null) {
            try {
                // If the cast fails, the error is caught below and sent to handleError, and null
                // is returned, as for a missing Context.
                return (Application) context.getApplicationContext();
            } catch (Throwable th) {
                handleError(th);
            }
        }
        return null;
    }

    @Override
    public String[] getPermissions() {
        // No permissions by default; subclasses that need some override this.
        return null;
    }

    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1115027)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1115027);
        }
        return this.contextRef.get();
    }

    @Override
    @CallSuper
    public File getResult() {
        return this.file;
    }

    /**
     * Delegates to getResult, so an overriding getResult, which must call super, also changes what
     * getLogFile returns.
     */
    public File getLogFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13625701)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13625701);
        }
        return getResult();
    }
}

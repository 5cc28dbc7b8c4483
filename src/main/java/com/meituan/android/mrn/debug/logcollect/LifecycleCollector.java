/*
 * Two-flag state machine for collectors: started covers the span between start and stop, and
 * running marks whether the collector is currently resumed within it. start, flush, pause and stop
 * are synchronized, and repeating any of them is a no-op. Each one calls onStart, onResume,
 * onPause or onStop only on a real change of state. Errors go through a replaceable ErrorHandler.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.support.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LifecycleCollector implements Lifecycle2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to DefaultErrorHandler; if set to null, handleError drops errors silently.
     */
    public ErrorHandler errorHandler;
    public boolean running;
    /**
     * Invariant: running is true only while started is true, because flush requires started and
     * stop pauses before clearing it.
     */
    public boolean started;

    public static class DefaultErrorHandler implements ErrorHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 8473883)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 8473883);
            } else {
                // The default handling only prints the stack trace; nothing is rethrown.
                throwable.printStackTrace();
            }
        }
    }

    public interface ErrorHandler {
        void onError(Throwable th);
    }

    public LifecycleCollector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 734848)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 734848);
            return;
        }
        this.running = false;
        this.started = false;
        this.errorHandler = new DefaultErrorHandler();
    }

    @Override
    @CallSuper
    public synchronized void flush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1736842)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1736842);
        } else if (this.started && !this.running) {
            this.running = true;
            onResume();
        }
    }

    @CallSuper
    public void handleError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 11125391)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 11125391);
            return;
        }
        ErrorHandler handler = this.errorHandler;
        if (handler != null) {
            handler.onError(throwable);
        }
    }

    @Override
    @CallSuper
    public synchronized void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5122210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5122210);
        } else if (this.running) {
            this.running = false;
            onPause();
        }
    }

    @Override
    @CallSuper
    public synchronized void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6863393)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6863393);
        } else if (!this.started) {
            this.started = true;
            onStart();
            flush();
        }
    }

    @Override
    @CallSuper
    public synchronized void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11322888)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11322888);
        } else if (this.started) {
            // An exception from onPause is caught so that started is still cleared and onStop
            // still runs.
            try {
                pause();
            } catch (Throwable th) {
                handleError(th);
            }
            this.started = false;
            onStop();
        }
    }

    @CallSuper
    public boolean isStarted() {
        return this.started;
    }

    /**
     * Checks both flags, so it is false before start and after stop.
     */
    @CallSuper
    public boolean isRunning() {
        return this.started && this.running;
    }

    @CallSuper
    public void onPause() {
    }

    @CallSuper
    public void onResume() {
    }

    @CallSuper
    public void onStart() {
    }

    @CallSuper
    public void onStop() {
    }
}

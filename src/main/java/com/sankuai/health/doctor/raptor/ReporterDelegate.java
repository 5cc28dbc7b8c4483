/*
 * Forwards every MonitorReporter call unchanged to the reporter held in delegate, which the
 * constructor fills with a new DefaultMonitorReporter. Because delegate is a public, non-final
 * field, another MonitorReporter can be swapped in after construction, and all later calls go to
 * it. Each ReporterDelegate creates its own DefaultMonitorReporter, so separate delegates do not
 * share a Recorder or a metric instance.
 */
package com.sankuai.health.doctor.raptor;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * delegate at monitor reporter
 */
public final class ReporterDelegate implements MonitorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must stay non-null: the forwarding methods call it without a check, so assigning null makes
     * every report throw NullPointerException.
     */
    @NonNull
    public MonitorReporter delegate;

    public ReporterDelegate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9215489)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9215489);
            return;
        }
        // createDefaultReporter goes through the same PatchProxy check, so a registered
        // replacement can supply a different reporter here.
        delegate = createDefaultReporter();
    }

    @Override
    public void reportSuccessWithTags(IMonitor monitor, String errorType, String description, Map<String, String> tags) {
        if (PatchProxy.isSupport(new Object[]{monitor, errorType, description, tags}, this, changeQuickRedirect, 1829992)) {
            PatchProxy.accessDispatch(new Object[]{monitor, errorType, description, tags}, this, changeQuickRedirect, 1829992);
            return;
        }
        // Nothing is checked here. A null monitor reaches the delegate, and the default delegate
        // ignores it.
        delegate.reportSuccessWithTags(monitor, errorType, description, tags);
    }

    @Override
    public void reportError(IMonitor monitor, String errorType, String description) {
        if (PatchProxy.isSupport(new Object[]{monitor, errorType, description}, this, changeQuickRedirect, 3816408)) {
            PatchProxy.accessDispatch(new Object[]{monitor, errorType, description}, this, changeQuickRedirect, 3816408);
            return;
        }
        // reportError and reportSuccess are forwarded as they are, not rewritten into the WithTags
        // forms. The default delegate does that conversion itself.
        delegate.reportError(monitor, errorType, description);
    }

    @Override
    public void reportErrorWithTags(IMonitor monitor, String errorType, String description, Map<String, String> tags) {
        if (PatchProxy.isSupport(new Object[]{monitor, errorType, description, tags}, this, changeQuickRedirect, 13935741)) {
            PatchProxy.accessDispatch(new Object[]{monitor, errorType, description, tags}, this, changeQuickRedirect, 13935741);
            return;
        }
        delegate.reportErrorWithTags(monitor, errorType, description, tags);
    }

    @Override
    public void reportSuccess(IMonitor monitor, String errorType, String description) {
        if (PatchProxy.isSupport(new Object[]{monitor, errorType, description}, this, changeQuickRedirect, 375796)) {
            PatchProxy.accessDispatch(new Object[]{monitor, errorType, description}, this, changeQuickRedirect, 375796);
            return;
        }
        delegate.reportSuccess(monitor, errorType, description);
    }

    @NonNull
    public final MonitorReporter createDefaultReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4669705)) {
            return (MonitorReporter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4669705);
        }
        return new DefaultMonitorReporter();
    }
}

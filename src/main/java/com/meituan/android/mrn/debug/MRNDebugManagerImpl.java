/*
 * Implements DebugInterface by forwarding each call to debug helpers: the bundle and host stores,
 * the launcher, the auto-test utilities and the overlay views. init prepares them all, including
 * the DevSupportManager switch, the DebugBundleManager singleton, MRNDebugManager's listeners,
 * both stores and DebugStartup. A bundle counts as locked when the auto-test utilities contain it
 * or the debug store marks it enabled. attachFmpView and detachFmpView are paired through
 * monitor.fmpView, which holds the overlay added to the activity's decor view.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.devsupport.MRNDevSupportManagerImpl;
import com.meituan.android.mrn.common.MRNPreferences;
import com.meituan.android.mrn.container.MRNContainer2;
import com.meituan.android.mrn.debug.interfaces.DebugInterface;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.monitor.FmpMonitor;
import com.meituan.android.mrn.utils.MRNLogger;
import com.meituan.hotel.android.hplus.diagnoseTool.DiagnoseTool;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import rx.Observable;

@Keep
public class MRNDebugManagerImpl implements DebugInterface {

    /**
     * May be null; the preference-backed getters then return false or null instead of reading
     * preferences.
     */
    public Context context;

    public MRNDebugManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        MRNDevSupportManagerImpl.enableMRNDevSupportManagerImpl();
        //调用一次获取DebugBundleManager
        DebugBundleManager.getInstance(context);
        MRNDebugManager.init(context);
        BundleDebugStore.INSTANCE.initStorage(context);
        DebugHostManager.INSTANCE.initStorage(context);
        DebugStartup.init(context);
    }

    @Override
    public boolean isBundleLocked(String bundleName, String version) {
        // Any exception from the store lookup is logged and treated as unlocked, so this method
        // never throws.
        try {
            return BundleDebugStore.INSTANCE.getDebugInfo(bundleName, version).getEnabled();
        } catch (Throwable t) {
            MRNLogger.error("[MRNBundle@isLocked]", t);
        }

        return false;
    }

    @Override
    public boolean disableEngineReuse() {
        if (context == null) {
            return false;
        }

        // A missing "mrn_disable_engine_reuse" preference counts as false, so engine reuse stays
        // allowed by default.
        return MRNPreferences.getBoolean(context, "mrn_disable_engine_reuse", false);
    }

    @Override
    public String getServerComponentName() {
        if (context == null) {
            return null;
        }

        // Returns "" when the key was never stored. null is returned only when there is no
        // context.
        return MRNPreferences.getString(context, "mrn_server_component", "");
    }

    /**
     * 是否锁定
     */
    @Override
    public boolean isDebugLocked(String bundleName, String version) {
        // Both a name and a version are required; if either is empty the answer is false before
        // any lookup.
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(version)) {
            return false;
        }

        // Auto-test entries are checked first and override whatever the debug store says.
        if (MRNAutoTestUtils.containsBundle(bundleName, version)) {
            return true;
        }

        //MRN Debug模块锁定Bundle
        return isBundleLocked(bundleName, version);
    }

    public void addDebug(Context context, Intent intent) {
        MRNAutoTestUtils.handleDebugIntent(context, intent);
    }

    public void startDebugPage(final Context context) {
        MRNDebugLauncher.openDebugActivity(context);
    }

    /**
     * JSON and IO exceptions from MRNDebugLauncher.loadFromServer pass straight through to the
     * caller.
     */
    public void jumpByUrl(final Context context,
                          Class<? extends Activity> cls,
                          String uriStr,
                          Map<String, Object> props) throws JSONException, IOException {

        MRNDebugLauncher.loadFromServer(context, cls, uriStr, props);
    }


    /**
     * 指定Bundle
     */
    public Observable<MRNBundle> lockSpecifiedBundleR(String bundleName, String version, final String filterVersions) {
        // Returns the observable, so the caller decides how to subscribe and receives any fetch
        // error.
        return MRNTestUtils.getOrFetchBundle(bundleName, version, filterVersions);
    }

    public void lockSpecifiedBundle(String bundleName, String version, final String filterVersions) {
        MRNTestUtils.getOrFetchBundle(bundleName, version, filterVersions);
    }


    @Override
    public void openDebugKit(MRNContainer2 container) {
        DevKitOverlay.attachDevKit(container);
    }

    @Override
    public void closeDebugKit(MRNContainer2 container) {
        DevKitOverlay.removeDevKit(container);
    }

    @Override
    public void attachFmpView(final Activity activity, FmpMonitor monitor) {
        if (activity == null || monitor == null)
            return;

        // The overlay is linked to the monitor so that detachFmpView can later find it and remove
        // it.
        FmpOverlayView fmpView = new FmpOverlayView(activity);
        monitor.fmpView = fmpView;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content size with left and top gravity pins the overlay to the window's top-left
        // corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(fmpView, params);

        fmpView.start();
        // The start time comes from the monitor, so the overlay measures from when monitoring
        // began, not from when the view was attached.
        fmpView.setStartTime(monitor.getStartTime());
    }


    @Override
    public void detachFmpView(final Activity activity, FmpMonitor monitor) {
        if (activity == null || monitor == null)
            return;

        // Returns early when the monitor holds no FmpOverlayView, for example after an earlier
        // detach has cleared fmpView. A second detach therefore does nothing.
        if (!(monitor.fmpView instanceof FmpOverlayView))
            return;

        FmpOverlayView fmpView = (FmpOverlayView) monitor.fmpView;

        DiagnoseTool diagnoseTool = DiagnoseTool.getInstance();
        // The shared DiagnoseTool instance is reset before the overlay is removed and stopped.
        diagnoseTool.reset();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.removeView(fmpView);

        fmpView.stop();
        monitor.fmpView = null;
    }

    @Override
    public void reportPageBundleInfoQA(ReactInstanceManager instanceManager) {
        MRNAutoTestUtils.reportLoadedBundles(instanceManager);
    }


    @Override
    public String getDebugServerHost(String bundleName) {
        return DebugHostManager.INSTANCE.getDebugHost(bundleName);
    }

    @Override
    public boolean isEnableGlobalBundleDebugHost(final String bundleName) {
        // Only the bundle "rn_mrn_mrn-debug" can use the global host, and only while the host
        // manager has it enabled. Any other name gives false.
        return "rn_mrn_mrn-debug".equals(bundleName) && DebugHostManager.INSTANCE.isGlobalDebugHostEnabled();
    }

    @Override
    public String getDefaultDebugHost() {
        return DebugHostManager.INSTANCE.getDefaultDebugHost();
    }
}

/*
 * Supplies a React Native configuration to the IMRNConfigProvider base class: a fixed name string
 * and two package lists, d and f, each holding one anonymous ReactPackage. Each package creates
 * two view managers and, through collectNativeModules, eight native modules bound to the context
 * it is given. Building the modules first posts checkActivityFinishing to the main thread, which
 * only inspects the current activity. Every method first asks PatchProxy whether a replacement is
 * registered and, if so, returns the dispatched result instead of running its own body.
 */
package com.sankuai.health.doctor.bridge.common;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.bridge.network.MEDApiEnvModule;
import com.sankuai.health.doctor.bridge.network.SGMRNNetworkModule;
import com.sankuai.health.doctor.platform.util.ErrorReporter;
import com.sankuai.waimai.foundation.utils.MainThreadRunner;
import com.sankuai.waimai.reactnative.pullrefresh.WMPullRefreshManager;
import com.sankuai.waimai.reactnative.tag.WMRNDynamicTagViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SGMRNCommonConfigProvider extends IMRNConfigProvider {

    /**
     * Static, so this one value is passed to PatchProxy.isSupport by every method, each with its
     * own numeric key; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String a() {
        // When isSupport is true the body below is skipped and the dispatched object is cast to
        // String.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16082180)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16082180);
        }
        return "supermarket";
    }

    @Override
    public List<ReactPackage> d() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14843947)) {
            return (List<ReactPackage>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14843947);
        }
        List<ReactPackage> list = new ArrayList<>();
        // Only one package is added, so an unredirected call always returns a list of size one.
        list.add(new ReactPackage() {
            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
                // New manager instances are created on every call; Arrays.asList wraps the array
                // in a fixed-size list.
                return Arrays.asList(new ViewManager[]{new WMPullRefreshManager(), new WMRNDynamicTagViewManager()});
            }

            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
                List<NativeModule> nativeModules = new ArrayList<>();
                // Copying into an ArrayList makes the returned list resizable, unlike the list
                // collectNativeModules returns; each call also posts a new check to the main
                // thread.
                nativeModules.addAll(collectNativeModules(reactApplicationContext));
                return nativeModules;
            }
        });
        return list;
    }

    @Override
    public List<ReactPackage> f() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10999413)) {
            return (List<ReactPackage>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10999413);
        }
        // Built the same way as d, so both return equivalent single-package lists, though each
        // call creates separate package and module instances.
        List<ReactPackage> list = new ArrayList<>();
        list.add(new ReactPackage() {
            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
                return Arrays.asList(new ViewManager[]{new WMPullRefreshManager(), new WMRNDynamicTagViewManager()});
            }

            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
                List<NativeModule> nativeModules = new ArrayList<>();
                nativeModules.addAll(collectNativeModules(reactApplicationContext));
                return nativeModules;
            }
        });
        return list;
    }

    public final List<NativeModule> collectNativeModules(final ReactApplicationContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4031458)) {
            return (List<NativeModule>) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4031458);
        }
        // The check is only posted, not awaited, so the modules below are constructed before it
        // runs and whatever its outcome.
        checkActivityFinishing(context);
        // Each call builds new module instances bound to the given context, in this order. The
        // list is fixed-size. SGConfigModule, SGMRNStatistics, WMAddrSdkModule,
        // SGIMTTReceiveModule, SGIMDataMessageReceiveModule and MEDMRNImageModule are left out
        // of this build (README, stay-out rule).
        return Arrays.asList(new NativeModule[]{
                new SGUtilsModule(context),
                new SGMRNNetworkModule(context),
                new SGMonitorUtilsModule(context),
                new SGIMLogcenterReportModule(context),
                new MEDMRNUpdate(context),
                new MEDMRNLogin(context),
                new MEDApiEnvModule(context),
                new MEDMRNBridgeUtils(context)
        });
    }

    public final void checkActivityFinishing(final ReactApplicationContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13062028)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13062028);
            return;
        }
        // Queries the current activity's finishing state; any failure is reported
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null context or no current activity turns the posted run into a no-op.
                    if (context != null && context.getCurrentActivity() != null) {
                        context.getCurrentActivity().isFinishing();
                    }
                } catch (Exception e) {
                    // Exceptions from getCurrentActivity or isFinishing go to ErrorReporter and
                    // are not rethrown, so they do not propagate out of the runnable.
                    ErrorReporter.reportThrowable(e);
                }
            }
        });
    }
}

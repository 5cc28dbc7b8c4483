// Stand-in for the MRN SDK's page container: the React Native engine cannot run on this JVM, so the container keeps the
// bundle, component and launch options it is given and shows which page it holds. It does the engine's part for the page:
// the React packages the app registers in ServiceRegistry are set up for the page's React context, and in a debug build
// the app's debug interface hears the page's create, first frame and destroy; the container-create event goes to
// MRNEventManager.
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.MRNDevSupportManagerImpl;
import com.facebook.react.devsupport.interfaces.c;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.android.mrn.debug.f;
import com.meituan.android.mrn.debug.interfaces.DebugInterface;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngineInstance;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.event.MRNEventManager;
import com.meituan.android.mrn.event.listeners.ContainerEvents;
import com.meituan.android.mrn.monitor.FmpMonitor;
import com.meituan.android.mrn.router.MRNRouter;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.platform.utils.lifecycle.SimpleActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

public class MRNRootView extends ReactRootView {
    public final String biz;
    public final String entry;
    public final String component;
    public final Bundle launchOptions;

    public MRNRootView(Context context, String biz, String entry, String component, Bundle launchOptions) {
        super(context);
        this.biz = biz;
        this.entry = entry;
        this.component = component;
        this.launchOptions = launchOptions;
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("rn_" + biz + "_" + entry + " / " + component);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startEngine(context);
    }

    public String getBundleName() {
        return "rn_" + biz + "_" + entry;
    }

    /** The React packages of every config provider, package interface and package builder the app registers. */
    private static List<ReactPackage> loadPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        for (IMRNConfigProvider provider : ServiceRegistry.loadServices(IMRNConfigProvider.class, null)) {
            packages.addAll(provider.getReactPackages());
        }
        for (MRNReactPackageInterface packageInterface : ServiceRegistry.loadServices(MRNReactPackageInterface.class, null)) {
            packages.addAll(packageInterface.getReactPackages());
        }
        for (IMRNPackageBuilder builder : ServiceRegistry.loadServices(IMRNPackageBuilder.class, null)) {
            packages.addAll(builder.a());
        }
        return packages;
    }

    private void startEngine(Context context) {
        final Activity activity = activityOf(context);
        Uri data = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        final MRNContainer2 container = activity instanceof MRNBaseActivity
                ? ((MRNBaseActivity) activity).getMRNContainer()
                : new MRNContainer2(activity, null, new MRNRouter(data), System.identityHashCode(this));
        ContainerEvents.ContainerCreateEvent event = new ContainerEvents.ContainerCreateEvent(getBundleName(), container.getRouter());
        MRNEventManager.eventBus.dispatchContainerWillCreate(event);
        if (event.getController().isCanceled()) {
            return;
        }
        boolean debug = f.isDebug();
        c devSupportManager = MRNDevSupportManagerImpl.isMRNDevSupportManagerImplEnabled()
                ? new MRNDevSupportManagerImpl(debug) : new com.facebook.react.devsupport.f(debug);
        ReactInstanceManager manager = new ReactInstanceManager(devSupportManager, loadPackages());
        final ReactApplicationContext reactContext = manager.createReactContext(context);
        setReactInstanceManager(manager);
        MRNEngineInstance engineInstance = new MRNEngineInstance(String.valueOf(container.getPageId()),
                MRNBundleManager.createInstance(context).getBundle(getBundleName()), manager, debug);
        container.setEngineInstance(engineInstance);
        MRNEngineManager.getInstance().putEngineInstance(engineInstance);
        if (activity == null) {
            return;
        }
        final DebugInterface debugInterface = f.getDebugInterface();
        final FmpMonitor fmpMonitor = new FmpMonitor();
        if (debugInterface != null) {
            debugInterface.attachFmpView(activity, fmpMonitor);
            debugInterface.openDebugKit(container);
            // No JS renders more than the placeholder, so the page's first frame is its first
            // meaningful paint.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    debugInterface.detachFmpView(activity, fmpMonitor);
                    return true;
                }
            });
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    reactContext.onHostResume(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (debugInterface != null) {
                    debugInterface.closeDebugKit(container);
                    debugInterface.detachFmpView(activity, fmpMonitor);
                }
            }
        });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}

/*
 * Installs event-bus listeners that act before an MRN container is created. For any app other than
 * "group", init registers a listener under the debug bundle's key that loads the debug bundle. It
 * also always registers a global listener: when the router names a version, that listener fetches
 * that bundle version and cancels creation if the fetch fails. init and destroy are synchronized
 * on the class and guarded by sIsInitialized, so a repeated call does nothing. Both listeners
 * report failures through a long toast posted to the main thread.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.event.MRNEventManager;
import com.meituan.android.mrn.event.listeners.ContainerEventListener;
import com.meituan.android.mrn.event.listeners.ContainerEvents;
import com.meituan.android.mrn.router.MRNRouter;
import com.meituan.android.mrn.utils.MainThreadHelper;
import com.meituan.android.mrn.utils.event.SyncEvent;
import com.meituan.android.mrn.utils.event.SyncEventListener;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;

@Keep
public class MRNDebugManager {
    /**
     * Set only at the end of init and cleared by destroy, so a second init or destroy in a row
     * returns at once.
     */
    public static boolean sIsInitialized = false;

    public static OpenDebugPanelListener sOpenDebugPanelListener;

    public static GlobalSyncContainerListener sGlobalSyncContainerListener;

    public static synchronized void destroy() {

        //检查是否初始化
        if (!sIsInitialized) {
            return;
        }

        //释放Listener
        MRNEventManager.eventBus.removeListener(MRNEventManager.getEventKey("rn_mrn_mrn-debug", "MRNContainerListener"), sOpenDebugPanelListener);
        // The keyed removal has to use the same bundle name and listener name as the registration
        // in init, or that listener stays on the bus.
        MRNEventManager.eventBus.removeGlobalListener(sGlobalSyncContainerListener);

        sOpenDebugPanelListener = null;
        sIsInitialized = false;
    }

    /**
     * Receives only events under the debug bundle's key. A failure here is shown and logged but
     * does not cancel container creation, unlike in the global listener.
     */
    @Keep
    public static class OpenDebugPanelListener extends ContainerEventListener implements SyncEventListener {

        @Override
        public void onContainerWillCreate(ContainerEvents.ContainerCreateEvent event) {
            try {
                //加载DebugBundle
                MRNDebugLauncher.ensureDebugBundle();
            } catch (Throwable throwable) {
                showErrorMessage(MRNAppContext.getContext(), "MRN Debug 面板打开失败", throwable);
                //打印下，便于观察
                throwable.printStackTrace();
            }
        }

        @Override
        public Collection<SyncEvent> getSyncEvents() {
            // CONTAINER_WILL_CREATE is the only sync event listed, matching the single callback
            // this class overrides.
            return Collections.singletonList((SyncEvent) ContainerEvents.CONTAINER_WILL_CREATE);
        }
    }

    /**
     * Registered globally, so it runs for every container. It can stop creation through the
     * event's controller when the requested bundle version cannot be obtained.
     */
    @Keep
    public static class GlobalSyncContainerListener extends ContainerEventListener implements SyncEventListener {

        @Override
        public void onContainerWillCreate(ContainerEvents.ContainerCreateEvent event) {
            try {
                MRNRouter router = event.getRouter();
                // With no router or an empty version nothing is fetched, and creation goes on with
                // the default bundle handling.
                if (router == null || TextUtils.isEmpty(router.getVersion())) {
                    return;
                }

                //加载Bundle
                final AtomicReference<Throwable> errorRef = new AtomicReference<>();
                // toBlocking().subscribe holds the current thread until the fetch emits and
                // completes or fails. Loaded bundles are ignored. An error is stored in errorRef
                // because an Action1 callback cannot throw it out to this method.
                MRNTestUtils.getOrFetchBundle(event.getBundleName(), router.getVersion(), router.getFilterVersions())
                        .toBlocking()
                        .subscribe(new Action1<MRNBundle>() {
                            @Override
                            public void call(MRNBundle mrnBundle) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                errorRef.set(throwable);
                            }
                        });

                //抛出异常，在最外层捕获
                if (errorRef.get() != null) {
                    // The error is rethrown so that fetch errors and any other exception share the
                    // single catch below.
                    throw errorRef.get();
                }
            } catch (Throwable throwable) {
                // Any Throwable from this method lands here, and each one ends in a toast, a stack
                // trace and a cancel on the event's controller.
                showErrorMessage(MRNAppContext.getContext(), "加载指定版本失败", throwable);
                //打印下，便于观察
                throwable.printStackTrace();

                //Bundle拉取失败，阻止流程
                event.getController().cancel();
            }
        }

        @Override
        public Collection<SyncEvent> getSyncEvents() {
            return Collections.singletonList((SyncEvent) ContainerEvents.CONTAINER_WILL_CREATE);
        }
    }

    public static synchronized void init(Context context) {

        //检查是否初始化
        if (sIsInitialized) {
            return;
        }

        // The debug-panel listener is skipped only when the configured app name is exactly
        // "group". The global listener is installed in every case.
        if (!"group".equals(MRNConfig.getInstance().getAppName())) {
            //监听容器创建事件
            sOpenDebugPanelListener = new OpenDebugPanelListener();
            MRNEventManager.eventBus.addListener(MRNEventManager.getEventKey("rn_mrn_mrn-debug", "MRNContainerListener"), sOpenDebugPanelListener);
        }

        sGlobalSyncContainerListener = new GlobalSyncContainerListener();
        MRNEventManager.eventBus.addGlobalListener(sGlobalSyncContainerListener);

        sIsInitialized = true;
    }

    /**
     * Returns without showing anything when the context is null. The text is the prefix, then a
     * newline and the throwable's message, so a fetch error yields "加载指定版本失败" on its first line. A
     * null message appends the string "null". The toast is posted through MainThreadHelper because
     * callers may not be on the main thread.
     */
    private static void showErrorMessage(Context context, String error, Throwable throwable) {
        if (context == null) {
            return;
        }

        String errorMsg = error + (throwable != null ? "\n" + throwable.getMessage() : "");

        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

}

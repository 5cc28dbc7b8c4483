/*
 * Keeps one process-wide registry that maps a string key to a TouchEntry, which bundles the
 * listener, monitor, view factory, display and gesture objects for that key. The instance is
 * created lazily through a static holder class. On creation it first initialises RebuildHelper and
 * then creates an empty concurrent map. Callers look up entries by key through getEntry.
 * flushMessages passes straight through to MessageCenter.
 */
package com.sankuai.waimai.touchmatrix;

import android.os.Bundle;

import com.sankuai.waimai.touchmatrix.dialog.gesture.GestureDismissStrategy;
import com.sankuai.waimai.touchmatrix.monitor.Monitor;
import com.sankuai.waimai.touchmatrix.rebuild.biz.BizHandler;
import com.sankuai.waimai.touchmatrix.rebuild.factory.ViewFactory;
import com.sankuai.waimai.touchmatrix.rebuild.message.MessageCenter;
import com.sankuai.waimai.touchmatrix.rebuild.utils.RebuildHelper;
import com.sankuai.waimai.touchmatrix.show.DialogShowListener;
import com.sankuai.waimai.touchmatrix.show.MachTransformer;
import com.sankuai.waimai.touchmatrix.show.ShowCallback;
import com.sankuai.waimai.touchmatrix.show.ShowHost;
import com.sankuai.waimai.touchmatrix.utils.MatrixUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 触点矩阵
 */
public class TouchMatrixManager {
    /**
     * This map is public and is also returned directly by getEntries, so any caller can add or
     * remove entries. ConcurrentHashMap allows this from several threads but rejects null keys and
     * null values.
     */
    public ConcurrentHashMap<String, TouchEntry> entries;

    public TouchMatrixManager() {
        // RebuildHelper initialisation runs before the map exists. It therefore happens once for
        // each TouchMatrixManager constructed, including the singleton.
        RebuildHelper.getInstance().init();
        entries = new ConcurrentHashMap<>();
    }

    /**
     * The JVM initialises InstanceHolder, and so builds the instance, only on the first call.
     * Class initialisation is thread-safe, so concurrent first calls see one instance.
     */
    public static TouchMatrixManager getInstance() {
        return InstanceHolder.getInstance();
    }

    //静态内部类维护单例Touch Matrix
    public static class InstanceHolder {
        public static final TouchMatrixManager instance = new TouchMatrixManager();

        public static TouchMatrixManager getInstance() {
            return instance;
        }
    }

    public void flushMessages() {
        MessageCenter.getInstance().flush();
    }

    public TouchEntry getEntry(String key) {
        // Keys that MatrixUtils.isEmptyString reports as empty return null without touching the
        // map. An unregistered key also yields null, so null does not tell the two cases apart.
        if (MatrixUtils.isEmptyString(key)) {
            return null;
        }

        return entries.get(key);
    }

    public ConcurrentHashMap<String, TouchEntry> getEntries() {
        return entries;
    }

    /**
     * A plain holder with public fields. The getters return the same references, and the fields
     * can be set or read directly.
     */
    public static class TouchEntry {
        public String key;
        public String scene;
        public ShowCallback showState;
        public TouchListener listener;
        public Monitor monitor;
        public BizHandler bizHandler;
        public ShowHost showView;
        public MachTransformer showController;
        public GestureDismissStrategy gestureHandler;
        public DialogShowListener showCallback;
        public ViewFactory viewFactory;

        public GestureDismissStrategy getGestureHandler() {
            return gestureHandler;
        }

        public MachTransformer getShowController() {
            return showController;
        }

        public Monitor getMonitor() {
            return monitor;
        }

        public ShowHost getShowView() {
            return showView;
        }

        public TouchListener getListener() {
            return listener;
        }

        public ViewFactory getViewFactory() {
            return viewFactory;
        }

    }

    public interface TouchListener {
        /**
         * Every callback receives the entry key, so a single listener can serve several entries.
         */
        void onShow(String key);
        void onDismiss(String key);
        void onEvent(String key, Bundle bundle);
    }
}

/*
 * Maps numeric touch modes to the view factories that build them; TMatrixViewFactory looks up the
 * shared instance on every show.
 */
package com.sankuai.waimai.touchmatrix.rebuild.factory;

import android.util.SparseArray;

import com.sankuai.waimai.touchmatrix.rebuild.utils.TMatrixLog;
import com.sankuai.waimai.touchmatrix.show.MatrixViewFactory;

public class TouchModeFactoryManager {

    /**
     * SparseArray keeps int keys unboxed; the constructor registers only modes 4 and 8.
     */
    public SparseArray<MatrixViewFactory> factories;

    public TouchModeFactoryManager() {
        DialogFactory dialogFactory = new DialogFactory();
        factories = new SparseArray<>();
        // touchMode 8 与 4 共用同一个 DialogFactory
        factories.put(8, dialogFactory);
        factories.put(4, dialogFactory);
    }

    /**
     * Returns null after logging a warning for any unregistered mode, such as 1, so callers must
     * check the result.
     */
    public MatrixViewFactory getFactory(int touchMode) {
        MatrixViewFactory factory = factories.get(touchMode);
        if (factory == null) {
            TMatrixLog.logWarn("TouchModeFactoryManager 对应mode: %d 获取不到", touchMode);
        }
        return factory;
    }

    public static TouchModeFactoryManager getInstance() {
        return TouchModeFactoryManager.InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final TouchModeFactoryManager instance = new TouchModeFactoryManager();

        public static TouchModeFactoryManager getInstance() {
            return instance;
        }
    }

}

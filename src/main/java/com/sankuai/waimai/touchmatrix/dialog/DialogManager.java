/*
 * Holds one process-wide DialogManager, created lazily on the first getInstance call and
 * initialised through BaseUserManager.init with the application context.
 */
package com.sankuai.waimai.touchmatrix.dialog;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.touchmatrix.mach.BaseUserManager;

public class DialogManager extends BaseUserManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile DialogManager instance;

    public DialogManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13618361)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13618361);
            return;
        }
        // Runs only when PatchProxy does not take over the constructor; the early return above
        // skips it.
        init(AppContextProvider.getContext());
    }

    public static DialogManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13695083)) {
            return (DialogManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13695083);
        }
        // The unlocked first check keeps later calls cheap; the second check under the class lock
        // stops two threads that both passed the first check from each building an instance.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }
}

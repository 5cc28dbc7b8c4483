/*
 * Toggles whether the floating debug entrance is shown, keeping the state in DebugEntrance so
 * isSwitchOpen and click read the same flag. A toast after every click says a restart is needed.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.widget.Toast;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.entrance.DebugEntrance;

public class KitToggle extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8472658)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8472658);
            return;
        }
        // Each branch writes the inverse of the current flag and reports that same value, so the
        // switch shown matches what DebugEntrance now holds.
        if (!isSwitchOpen()) {
            DebugEntrance.setShowFloat(true);
            callback.onSwitchChanged(true);
        } else {
            DebugEntrance.setShowFloat(false);
            callback.onSwitchChanged(false);
        }
        // Shown after either branch, not only when turning the entrance on.
        Toast.makeText(AppContextProvider.getContext(), "重启App才有效", 1).show();
    }

    @Override
    public boolean isSwitchOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7752307)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 7752307)).booleanValue();
        }
        return DebugEntrance.isShowFloat();
    }
}

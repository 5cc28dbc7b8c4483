/*
 * Stores and reads which update channel is selected, "product" or "staging", in the "mrn_update"
 * CIPStorageCenter store under the key "mrn_lastest_check_update_time". saveUpdateChannel writes
 * the choice, and isProductChannel reads it back.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MrnUpdateUtil {
    /**
     * Hot-patch hook for the static methods here. When PatchProxy.isSupport reports a redirect,
     * the method passes its arguments to accessDispatch and returns that result instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isProductChannel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3058351)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3058351)).booleanValue();
        }
        // An unset key defaults to "product", so before anything is saved this counts as the
        // product channel.
        String value = CIPStorageCenter.instance(context, "mrn_update").getString("mrn_lastest_check_update_time", "product");
        // The comparison ignores case. Any other stored value, including "staging", gives false.
        return "product".equalsIgnoreCase(value);
    }

    public static void saveUpdateChannel(Context context, boolean isProduct) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isProduct ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4650479)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isProduct ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4650479);
            return;
        }
        String channel = isProduct ? "product" : "staging";
        CIPStorageCenter.instance(context, "mrn_update").setString("mrn_lastest_check_update_time", channel);
    }
}

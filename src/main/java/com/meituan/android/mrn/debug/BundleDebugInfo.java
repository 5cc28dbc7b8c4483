/*
 * Holds one debug switch for a bundle entry; BundleDebugStore keys these by name and version and
 * stores them as JSON, so the public enabled field is what gets saved and read back.
 */
package com.meituan.android.mrn.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class BundleDebugInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;

    /**
     * When PatchProxy reports a redirect the body is skipped; otherwise enabled starts false,
     * meaning debugging is off.
     */
    public BundleDebugInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7094190)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7094190);
        } else {
            this.enabled = false;
        }
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }
}

/*
 * Holds privacy flags as a String-to-Boolean map plus a list of untyped items. The constructor
 * creates both empty unless a PatchProxy patch claims it, in which case both stay null. getFlags
 * returns this same map, so changes through it alter this state.
 */
package com.sankuai.waimai.platform.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivacyState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, Boolean> flags;
    public List<Object> items;

    public PrivacyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9190152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9190152);
            return;
        }
        this.flags = new HashMap();
        this.items = new ArrayList();
    }

    public Map<String, Boolean> getFlags() {
        return this.flags;
    }
}

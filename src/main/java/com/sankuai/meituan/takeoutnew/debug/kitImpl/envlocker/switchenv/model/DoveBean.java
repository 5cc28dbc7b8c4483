/*
 * Plain holder for an id and a requireId, the same pair DoveService sends as query parameters.
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class DoveBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requireId;
    public long id;

    public long getId() {
        return this.id;
    }

    public String getRequireId() {
        return this.requireId;
    }

    /**
     * The only setter here routed through PatchProxy; when a patch claims the call, this body
     * leaves the field untouched. An id that was never set reads as 0.
     */
    public void setId(long id) {
        Object[] objArr = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4658906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4658906);
            return;
        }
        this.id = id;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }
}

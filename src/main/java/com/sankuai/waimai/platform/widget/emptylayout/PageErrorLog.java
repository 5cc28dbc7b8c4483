/*
 * Log type for page errors, identified to the logging layer by the fixed type string that getType
 * returns.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.type.BaseLogType;

public class PageErrorLog extends BaseLogType {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch can supply the type string in place of the default below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13376227)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13376227);
        }
        return "waimai_page_error";
    }
}

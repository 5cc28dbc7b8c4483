/*
 * A log builder whose only change to LogBuilder is a fixed source value, used by DynamicTagLogger
 * for its dynamic tag reports.
 */
package com.sankuai.waimai.platform.widget.tag.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.builder.LogBuilder;

public class WaimaiAndroidLogBuilder extends LogBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the same constant on every call unless PatchProxy redirects it.
     */
    @Override
    public String getSource() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6767415)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6767415);
        }
        return "waimai_android";
    }
}

/*
 * Empty base class; it carries only the static patch redirect field.
 */
package com.sankuai.waimai.addrsdk.mvp.model;

import com.meituan.robust.ChangeQuickRedirect;

public class AddressModelBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Declares only a static ChangeQuickRedirect field and no other members.
 */
package com.sankuai.waimai.foundation.location.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ModelPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Empty abstract base declaring only a static changeQuickRedirect field.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ModelBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModelBase() {

    }
}

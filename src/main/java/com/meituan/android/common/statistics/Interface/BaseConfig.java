/*
 * Empty abstract base for configuration types, carrying only the patch hook field.
 */
package com.meituan.android.common.statistics.Interface;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Declares an empty marker annotation with source retention, so it is discarded at compile time.
 */
package com.sankuai.waimai.foundation.location.v2;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationResultCode {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCode {
    }
}

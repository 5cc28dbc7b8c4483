/*
 * Holds a patch hook field and two annotation markers; with SOURCE retention and no members, the
 * annotations are dropped at compile time and exist only in source.
 */
package com.sankuai.waimai.foundation.location;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationCatReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationAvoidFailed {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationUsability {
    }
}

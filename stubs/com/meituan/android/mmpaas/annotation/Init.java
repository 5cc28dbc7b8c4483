// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): marks a static init method of an adapter.
package com.meituan.android.mmpaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Init {
    String id();

    /** The stage at which it runs; "" means the default stage. */
    String runStage() default "";

    String[] dependsInitIds() default {};

    boolean runOnUI() default false;

    boolean supportMultipleProcess() default false;

    boolean mustFinishOnStage() default true;

    int priority() default 0;

    /** Processes it runs in ("main" or ":suffix"); empty means as supportMultipleProcess says. */
    String[] onlyRunOnProcess() default {};
}

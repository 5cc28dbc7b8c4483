// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): where an init parameter's value comes from.
package com.meituan.android.mmpaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface AutoWired {
    String id();

    boolean optional() default false;

    /** Property area and key to read the value from. */
    String propArea() default "";

    String propKey() default "";

    /** Name under which only the app supplies the value. */
    String appSupplyOnlyName() default "";
}

// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): marks a static method or a constructor
// that builds one parameter of another adapter's init method.
package com.meituan.android.mmpaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Builder {
    String id() default "";

    Class<?> targetType();

    /** The id of the @Init method whose parameter this builds. */
    String targetMethod();

    String targetParameter();
}

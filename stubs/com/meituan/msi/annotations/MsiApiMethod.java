// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.annotations): marks a method as an MSI API.
package com.meituan.msi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsiApiMethod {
    String name();

    String scope() default "";

    boolean onUiThread() default false;

    Class<?> response() default Void.class;
}

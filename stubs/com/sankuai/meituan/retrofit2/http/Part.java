// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): a parameter sent as one part of a multipart body (a z.b part when value is empty).
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Part {
    String value() default "";
}

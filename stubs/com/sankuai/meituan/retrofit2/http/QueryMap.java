// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): a Map parameter whose entries are added as
// query parameters (null values are skipped).
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryMap {
}

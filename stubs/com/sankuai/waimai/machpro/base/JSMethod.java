// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.base): marks a module or component method that scripts may
// call, under methodName.
package com.sankuai.waimai.machpro.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    String methodName();
}

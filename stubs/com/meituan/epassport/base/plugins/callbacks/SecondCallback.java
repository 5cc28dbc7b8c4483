// Stand-in for the EPassport SDK (com.meituan.epassport.base.plugins.callbacks): the default second set of hooks (none used).
package com.meituan.epassport.base.plugins.callbacks;

public class SecondCallback {
}

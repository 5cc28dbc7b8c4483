// Stand-in for the EPassport SDK (com.meituan.epassport.base.plugins.callbacks): the default third set of hooks (none used).
package com.meituan.epassport.base.plugins.callbacks;

public class ThirdCallback {
}

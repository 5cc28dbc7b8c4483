// Stand-in for the EPassport SDK (com.meituan.epassport.base.plugins.callbacks): the default login hooks (handle nothing).
package com.meituan.epassport.base.plugins.callbacks;

public class LoginCallback extends a {
}

/*
 * Classifies integer response codes with static predicates: the first flags the single code that
 * asks for a verify page, and the second flags the two codes treated as server errors. Both
 * methods first let PatchProxy take over the call through the shared changeQuickRedirect field and
 * return its result instead of the body's.
 */
package com.sankuai.waimai.platform.domain.core.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResponseCodeChecker {

    /**
     * @return 是否需要验证码校验页
     */
    public static boolean isVerifyRequired(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, null, changeQuickRedirect, 3340821)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, null, changeQuickRedirect, 3340821);
        }
        // Only the exact value 406 returns true.
        return code == 406;
    }

    /**
     * 是否是服务端问题
     */
    public static boolean isServerError(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, null, changeQuickRedirect, 1445008)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, null, changeQuickRedirect, 1445008);
        }
        // Any other code returns false, including other 5xx values such as 501.
        return code == 500 || code == 555;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Forwards a code and a long value to the shared ErrorCodeMapper under the fixed key
 * "waimai_tte_encrypt". CatCode has source retention, so it is absent from class files and cannot
 * be read at runtime.
 */
package com.sankuai.waimai.platform.encrypt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RaptorReport {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CatCode {
    }

    /**
     * Static and stateless: each call makes one report unless a patch redirect takes it over.
     */
    public static void reportTteEncrypt(int code, long value) {
        Object[] args = {new Integer(code), new Long(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12830915)) {
            PatchProxy.accessDispatch(args, null, redirect, 12830915);
        } else {
            ErrorCodeMapper.getInstance().report(code, "waimai_tte_encrypt", value, 1);
        }
    }
}

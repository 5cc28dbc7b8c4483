/*
 * Runtime exception whose public message and detail fields are returned by getMessage and
 * getDetail, ignoring RuntimeException's own message.
 */
package com.sankuai.waimai.platform.modular.network.error;

import com.meituan.robust.ChangeQuickRedirect;

public class NetworkException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String message;
    public String detail;

    public String getDetail() {
        return this.detail;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}

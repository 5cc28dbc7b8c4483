/*
 * Defines an exception that hands its numeric status code and message straight to
 * HttpResponseException and keeps no state of its own.
 */
package com.sankuai.waimai.platform.capacity.network.errorhanding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.apache.http.client.HttpResponseException;

/**
 * HTTP error carrying a status code and a message.
 */
public class HttpStatusException extends HttpResponseException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final long serialVersionUID = 1L;

    public HttpStatusException(int statusCode, String s) {
        super(statusCode, s);
        Object[] objArr = {new Integer(statusCode), s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The patch check runs after super has already stored the code and message, and it does
        // not return early, so a dispatched patch adds to construction rather than replacing it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15581294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15581294);
        }
    }
}

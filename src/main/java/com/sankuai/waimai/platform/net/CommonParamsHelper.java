/*
 * Hands the request to RequestParamHelper.prepareRequest and returns whatever request that call
 * gives back, adding nothing of its own.
 */
package com.sankuai.waimai.platform.net;

import com.sankuai.meituan.retrofit2.Request;

/**
 * Entry for interceptors: the request with the common params, headers and fingerprint added.
 */
public class CommonParamsHelper {

    public static Request addCommonParams(Request request) {
        return RequestParamHelper.prepareRequest(request);
    }
}

/*
 * Converts a downloaded response for a URL into a caller-chosen result type R.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

public interface ResponseParser<R> {
    R parse(Response<ResponseBody> response, String url);
}

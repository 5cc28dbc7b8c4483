/*
 * Normalises the codes of API answers and collects the URLs that gave abnormal codes, in one
 * shared instance.
 */
package com.sankuai.waimai.platform.capacity.log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Turns the "code" of an API answer into the code the network log uses, and remembers the URLs
 * that answered with an abnormal code.
 */
public class NetErrorCodes {
    public static final NetErrorCodes instance = new NetErrorCodes();
    /**
     * The set is synchronized, keeps the order in which URLs arrived and holds each URL only once.
     * Iterating over it still needs a lock on the set.
     */
    public final Set<String> abnormalUrls = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static NetErrorCodes getInstance() {
        return instance;
    }

    /**
     * Code 0 is the API's plain success and stands for the HTTP status (defaultCode); any other
     * code is kept.
     */
    public static int resolveCode(int code, int defaultCode) {
        // For example, resolveCode(0, 200) returns 200 and resolveCode(405, 200) returns 405.
        return code == 0 ? defaultCode : code;
    }

    public void recordAbnormalUrl(String url) {
        abnormalUrls.add(url);
    }
}

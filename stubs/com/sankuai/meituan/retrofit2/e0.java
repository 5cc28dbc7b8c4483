// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): request-body factory (e0).
package com.sankuai.meituan.retrofit2;

public final class e0 {
    private e0() {
    }

    /** A body of the given bytes and content type. */
    public static RequestBody e(byte[] content, String contentType) {
        return RequestBody.create(contentType, content);
    }
}

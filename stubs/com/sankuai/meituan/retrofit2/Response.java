// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): the answer of one call, with the converted body of a successful (2xx) answer.
package com.sankuai.meituan.retrofit2;

import java.util.Collections;
import java.util.List;

public final class Response<T> {
    private final int code;
    private final String message;
    private final List<Header> headers;
    private final T body;

    private Response(int code, String message, List<Header> headers, T body) {
        this.code = code;
        this.message = message;
        this.headers = headers == null ? Collections.<Header>emptyList() : headers;
        this.body = body;
    }

    public static <T> Response<T> success(int code, String message, List<Header> headers, T body) {
        return new Response<>(code, message, headers, body);
    }

    public static <T> Response<T> error(int code, String message, List<Header> headers) {
        return new Response<>(code, message, headers, null);
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public List<Header> headers() {
        return headers;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): raw HTTP response (b).
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

public interface b {

    String url();

    int code();

    String reason();

    List<Header> headers();

    ResponseBody body();

    /** A response that answers the given values. */
    static b of(final String url, final int code, final String reason, final List<Header> headers, final ResponseBody body) {
        return new b() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public int code() {
                return code;
            }

            @Override
            public String reason() {
                return reason;
            }

            @Override
            public List<Header> headers() {
                return headers;
            }

            @Override
            public ResponseBody body() {
                return body;
            }
        };
    }

    /** Copies a response, with another body (g) when given; h() makes the copy. */
    class a {
        private final b source;
        private ResponseBody body;

        public a(b response) {
            this.source = response;
            this.body = response.body();
        }

        public a g(ResponseBody newBody) {
            this.body = newBody;
            return this;
        }

        public b h() {
            return of(source.url(), source.code(), source.reason(), source.headers(), body);
        }
    }
}

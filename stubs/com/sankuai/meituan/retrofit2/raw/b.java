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
            final b from = source;
            final ResponseBody newBody = body;
            return new b() {
                @Override
                public String url() {
                    return from.url();
                }

                @Override
                public int code() {
                    return from.code();
                }

                @Override
                public String reason() {
                    return from.reason();
                }

                @Override
                public List<Header> headers() {
                    return from.headers();
                }

                @Override
                public ResponseBody body() {
                    return newBody;
                }
            };
        }
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2.callfactory.okhttp3): the call factory that
// sends requests through an okhttp3 OkHttpClient; the answer body is read fully into memory.
package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.BufferedSink;

public final class OkHttp3CallFactory implements com.sankuai.meituan.retrofit2.raw.a.a_2 {
    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttp3CallFactory(client);
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.a c(final Request request) {
        return new com.sankuai.meituan.retrofit2.raw.a() {
            private volatile okhttp3.Call call;
            private volatile boolean canceled;

            @Override
            public com.sankuai.meituan.retrofit2.raw.b execute() throws IOException {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
                for (Header header : request.headers()) {
                    builder.addHeader(header.getName(), header.getValue());
                }
                String method = request.method();
                okhttp3.RequestBody body = toOkHttp(request.body());
                if (body == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
                    body = okhttp3.RequestBody.create(null, new byte[0]);
                }
                builder.method(method, body);
                okhttp3.Call okCall = client.newCall(builder.build());
                call = okCall;
                if (canceled) {
                    okCall.cancel();
                }
                okhttp3.Response response = okCall.execute();
                try {
                    final int code = response.code();
                    final String reason = response.message();
                    final String url = response.request().url().toString();
                    List<Header> list = new ArrayList<>();
                    okhttp3.Headers headers = response.headers();
                    for (int i = 0; i < headers.size(); i++) {
                        list.add(new Header(headers.name(i), headers.value(i)));
                    }
                    final List<Header> answerHeaders = Collections.unmodifiableList(list);
                    okhttp3.ResponseBody okBody = response.body();
                    MediaType type = okBody == null ? null : okBody.contentType();
                    byte[] bytes = okBody == null ? new byte[0] : okBody.bytes();
                    final ResponseBody answerBody = ResponseBody.create(type == null ? null : type.toString(), bytes);
                    return com.sankuai.meituan.retrofit2.raw.b.of(url, code, reason, answerHeaders, answerBody);
                } finally {
                    response.close();
                }
            }

            @Override
            public void cancel() {
                canceled = true;
                okhttp3.Call okCall = call;
                if (okCall != null) {
                    okCall.cancel();
                }
            }
        };
    }

    private static okhttp3.RequestBody toOkHttp(final RequestBody body) {
        if (body == null) {
            return null;
        }
        final MediaType type = body.contentType() == null ? null : MediaType.parse(body.contentType());
        return new okhttp3.RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }
        };
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2.callfactory.okhttp): the call factory that
// sends requests through an OkHttp 2 OkHttpClient; the answer body is read fully into memory.
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OkHttpCallFactory implements com.sankuai.meituan.retrofit2.raw.a.a_2 {
    private final OkHttpClient client;

    private OkHttpCallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(client);
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.a c(final Request request) {
        return new com.sankuai.meituan.retrofit2.raw.a() {
            private volatile com.squareup.okhttp.Call call;
            private volatile boolean canceled;

            @Override
            public com.sankuai.meituan.retrofit2.raw.b execute() throws IOException {
                com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
                for (Header header : request.headers()) {
                    builder.addHeader(header.getName(), header.getValue());
                }
                String method = request.method();
                com.squareup.okhttp.RequestBody body = toOkHttp(request.body());
                if (body == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
                    body = com.squareup.okhttp.RequestBody.create(null, new byte[0]);
                }
                builder.method(method, body);
                com.squareup.okhttp.Call okCall = client.newCall(builder.build());
                call = okCall;
                if (canceled) {
                    okCall.cancel();
                }
                com.squareup.okhttp.Response response = okCall.execute();
                final int code = response.code();
                final String reason = response.message();
                final String url = response.request().urlString();
                List<Header> list = new ArrayList<>();
                com.squareup.okhttp.Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    list.add(new Header(headers.name(i), headers.value(i)));
                }
                final List<Header> answerHeaders = Collections.unmodifiableList(list);
                com.squareup.okhttp.ResponseBody okBody = response.body();
                MediaType type = okBody == null ? null : okBody.contentType();
                byte[] bytes = okBody == null ? new byte[0] : okBody.bytes();
                final ResponseBody answerBody = ResponseBody.create(type == null ? null : type.toString(), bytes);
                return com.sankuai.meituan.retrofit2.raw.b.of(url, code, reason, answerHeaders, answerBody);
            }

            @Override
            public void cancel() {
                canceled = true;
                com.squareup.okhttp.Call okCall = call;
                if (okCall != null) {
                    okCall.cancel();
                }
            }
        };
    }

    private static com.squareup.okhttp.RequestBody toOkHttp(RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        MediaType type = body.contentType() == null ? null : MediaType.parse(body.contentType());
        return com.squareup.okhttp.RequestBody.create(type, out.toByteArray());
    }
}

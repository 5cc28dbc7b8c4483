// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): the call factory (a) that sends requests through java.net.HttpURLConnection.
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a implements com.sankuai.meituan.retrofit2.raw.a.a_2 {
    private final int connectTimeoutMs;
    private final int readTimeoutMs;

    private a(int connectTimeoutMs, int readTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    /** With 15 s connect and read timeouts. */
    public static a e() {
        return new a(15000, 15000);
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.a c(final Request request) {
        return new com.sankuai.meituan.retrofit2.raw.a() {
            private volatile HttpURLConnection connection;
            private volatile boolean canceled;

            @Override
            public b execute() throws IOException {
                if (canceled) {
                    throw new IOException("Canceled");
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
                connection = conn;
                try {
                    conn.setConnectTimeout(connectTimeoutMs);
                    conn.setReadTimeout(readTimeoutMs);
                    conn.setRequestMethod(request.method());
                    for (Header header : request.headers()) {
                        conn.addRequestProperty(header.getName(), header.getValue());
                    }
                    if (request.body() != null) {
                        if (request.body().contentType() != null) {
                            conn.setRequestProperty("Content-Type", request.body().contentType());
                        }
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        try {
                            request.body().writeTo(out);
                        } finally {
                            out.close();
                        }
                    }
                    final int code = conn.getResponseCode();
                    final String reason = conn.getResponseMessage();
                    final List<Header> headers = new ArrayList<>();
                    for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                        if (entry.getKey() == null) {
                            continue;
                        }
                        for (String value : entry.getValue()) {
                            headers.add(new Header(entry.getKey(), value));
                        }
                    }
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    byte[] bytes = readAll(in);
                    final ResponseBody body = ResponseBody.create(conn.getContentType(), bytes);
                    return b.of(request.url(), code, reason, headers, body);
                } finally {
                    conn.disconnect();
                }
            }

            @Override
            public void cancel() {
                canceled = true;
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        };
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

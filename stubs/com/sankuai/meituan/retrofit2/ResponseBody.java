// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): a response body held in memory.
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {

    public abstract String contentType();

    public abstract long contentLength();

    public abstract InputStream source();

    public String string() throws IOException {
        InputStream in = source();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), Charset.forName("UTF-8"));
    }

    @Override
    public void close() {
        try {
            source().close();
        } catch (IOException ignored) {
        }
    }

    public static ResponseBody create(String contentType, byte[] content) {
        return of(contentType, content.length, new ByteArrayInputStream(content));
    }

    private static ResponseBody of(final String type, final long length, final InputStream in) {
        return new ResponseBody() {
            @Override
            public String contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public InputStream source() {
                return in;
            }
        };
    }

    /** A builder for a body like this one: g sets the content type, f the length, h the stream; e makes it. */
    public a_1 newBuilder() {
        return new a_1(this);
    }

    public static class a_1 {
        private String contentType;
        private long contentLength;
        private InputStream stream;

        a_1(ResponseBody from) {
            this.contentType = from.contentType();
            this.contentLength = from.contentLength();
        }

        public a_1 g(String type) {
            this.contentType = type;
            return this;
        }

        public a_1 f(long length) {
            this.contentLength = length;
            return this;
        }

        public a_1 h(InputStream in) {
            this.stream = in;
            return this;
        }

        /** The same as h: the new body's stream. */
        public a_1 setInputStream(InputStream in) {
            return h(in);
        }

        /** The same as e: makes the body. */
        public ResponseBody build() {
            return e();
        }

        public ResponseBody e() {
            return of(contentType, contentLength, stream != null ? stream : new ByteArrayInputStream(new byte[0]));
        }
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): a request body of known bytes and content type.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class RequestBody {

    /** Content type, e.g. "application/json; charset=UTF-8", or null. */
    public abstract String contentType();

    /** Length in bytes, -1 when unknown. */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(OutputStream out) throws IOException;

    public static RequestBody create(final String contentType, final byte[] content) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        };
    }

    public static RequestBody create(String contentType, String content) {
        return create(contentType, content.getBytes(Charset.forName("UTF-8")));
    }
}

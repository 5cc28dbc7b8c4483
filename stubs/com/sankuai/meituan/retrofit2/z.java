// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): multipart body (z) and its parts (z.b).
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;

public final class z {

    private z() {
    }

    /** One part: its Content-Disposition and body. */
    public static final class b {
        public final String disposition;
        public final RequestBody body;

        private b(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        /** A form-data part; filename may be null. */
        public static b createFormData(String name, String filename, RequestBody body) {
            StringBuilder disposition = new StringBuilder("form-data; name=\"").append(name).append('"');
            if (filename != null) {
                disposition.append("; filename=\"").append(filename).append('"');
            }
            return new b(disposition.toString(), body);
        }
    }

    /** Encodes the parts as a multipart/form-data body. */
    public static RequestBody build(List<b> parts) throws IOException {
        String boundary = UUID.randomUUID().toString();
        Charset utf8 = Charset.forName("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (b part : parts) {
            out.write(("--" + boundary + "\r\n").getBytes(utf8));
            out.write(("Content-Disposition: " + part.disposition + "\r\n").getBytes(utf8));
            if (part.body.contentType() != null) {
                out.write(("Content-Type: " + part.body.contentType() + "\r\n").getBytes(utf8));
            }
            out.write("\r\n".getBytes(utf8));
            part.body.writeTo(out);
            out.write("\r\n".getBytes(utf8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(utf8));
        return RequestBody.create("multipart/form-data; boundary=" + boundary, out.toByteArray());
    }
}

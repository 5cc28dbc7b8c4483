// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): a form body (m), application/x-www-form-urlencoded;
// d() = number of fields, a(i)/b(i) = encoded name/value of field i; built by m.b (a = add, b = add encoded, c = build).
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class m extends RequestBody {
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    private final List<String> encodedNames;
    private final List<String> encodedValues;

    private m(List<String> encodedNames, List<String> encodedValues) {
        this.encodedNames = Collections.unmodifiableList(new ArrayList<>(encodedNames));
        this.encodedValues = Collections.unmodifiableList(new ArrayList<>(encodedValues));
    }

    public int d() {
        return encodedNames.size();
    }

    public String a(int index) {
        return encodedNames.get(index);
    }

    public String b(int index) {
        return encodedValues.get(index);
    }

    private byte[] encoded() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < encodedNames.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
        }
        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        return encoded().length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(encoded());
    }

    public static final class b {
        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        /** Adds a field; name and value are URL-encoded (UTF-8). */
        public b a(String name, String value) {
            names.add(encode(name));
            values.add(encode(value));
            return this;
        }

        /** Adds a field whose name and value are already encoded. */
        public b b(String encodedName, String encodedValue) {
            names.add(encodedName);
            values.add(encodedValue);
            return this;
        }

        public m c() {
            return new m(names, values);
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): a media type (y), parsed from a Content-Type
// value; a() is its charset, null when the value names none (or an unknown one).
package com.sankuai.meituan.retrofit2;

import java.nio.charset.Charset;

public final class y {
    private final String value;
    private final String charset;

    private y(String value, String charset) {
        this.value = value;
        this.charset = charset;
    }

    public static y b(String contentType) {
        if (contentType == null) {
            return null;
        }
        String charset = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                charset = p.substring(8).replace("\"", "").trim();
            }
        }
        return new y(contentType, charset);
    }

    public Charset a() {
        if (charset == null) {
            return null;
        }
        try {
            return Charset.forName(charset);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}

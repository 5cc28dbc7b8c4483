/*
 * Turns raw response bytes into text using the charset named in a Content-Type header, then
 * optionally into a Gson JsonElement tree.
 */
package com.sankuai.waimai.foundation.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Response bodies to text and JSON.
 */
public class TextDecoder {

    /**
     * Decodes with the charset the content type names ("...; charset=x"), UTF-8 otherwise.
     */
    public static String decodeString(byte[] bytes, String contentType) {
        String charset = null;
        if (contentType != null) {
            // Scans every parameter, and when several name a charset, the last one wins; e.g.
            // text/html; charset="GBK" yields GBK with the quotes removed.
            for (String part : contentType.split(";")) {
                String p = part.trim();
                // Only the prefix check ignores case; the charset value keeps its own case, and
                // CharsetUtils resolves it.
                if (p.toLowerCase().startsWith("charset=")) {
                    charset = p.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return CharsetUtils.decode(bytes, charset);
    }

    /**
     * The text parsed as JSON; null when it is not JSON.
     */
    public static JsonElement toJsonElement(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Malformed text makes JsonParser throw JsonSyntaxException or JsonParseException;
            // both are RuntimeExceptions and become null.
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

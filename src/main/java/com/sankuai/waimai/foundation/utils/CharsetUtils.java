/*
 * Turns bytes into a String, falling back to UTF-8 whenever the charset name cannot be used.
 */
package com.sankuai.waimai.foundation.utils;

import java.nio.charset.Charset;

/**
 * Bytes to text.
 */
public class CharsetUtils {

    /**
     * Decodes with the named charset, UTF-8 when the name is empty or unknown.
     */
    public static String decode(byte[] bytes, String charsetName) {
        // Null bytes give null, not an empty string.
        if (bytes == null) {
            return null;
        }
        Charset charset;
        // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException for a
        // bad name; both are RuntimeExceptions, and the catch turns them into UTF-8.
        try {
            charset = charsetName == null || charsetName.length() == 0 ? Charset.forName("UTF-8") : Charset.forName(charsetName);
        } catch (RuntimeException e) {
            charset = Charset.forName("UTF-8");
        }
        return new String(bytes, charset);
    }
}

/*
 * Adds a map's entries to a Uri.Builder as query parameters, in the map's iteration order.
 */
package com.sankuai.waimai.foundation.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Uri helpers.
 */
public class UriUtils {

    /**
     * Appends each entry as a query parameter; a null map adds nothing.
     */
    public static void appendQueryParameters(Uri.Builder builder, Map<String, String> params) {
        if (builder == null || params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Uri.Builder encodes both key and value; a key already in the builder is appended
            // again, not replaced.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }
}

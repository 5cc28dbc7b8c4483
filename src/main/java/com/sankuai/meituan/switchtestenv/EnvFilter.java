/*
 * Narrows a list of env items to those whose module name or URL contains the query as a substring,
 * ignoring case; contains does the per-field test.
 */
package com.sankuai.meituan.switchtestenv;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search for the test-env URL list.
 */
public class EnvFilter {

    /**
     * Entries whose module name or current URL contains the query, ignoring case. An empty query
     * keeps every entry. The result is a new list holding the same EnvItem objects, so edits made
     * through it change the source entries.
     */
    public static List<EnvManager.EnvItem> filter(CharSequence query, List<EnvManager.EnvItem> envs) {
        List<EnvManager.EnvItem> result = new ArrayList<>();
        if (envs == null) {
            return result;
        }
        // The query is trimmed and lower-cased once with the root locale, and contains lower-cases
        // each field the same way, so " API " matches "api.host". A blank query becomes empty and
        // keeps every item. Null items are always skipped.
        String needle = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
        for (EnvManager.EnvItem item : envs) {
            if (item == null) {
                continue;
            }
            if (TextUtils.isEmpty(needle)
                    || contains(item.moduleName, needle)
                    || contains(item.url, needle)) {
                result.add(item);
            }
        }
        return result;
    }

    public static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }
}

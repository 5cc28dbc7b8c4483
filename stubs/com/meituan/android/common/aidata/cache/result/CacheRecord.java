// Stand-in for the AI-data SDK's cache (com.meituan.android.common.aidata.cache.result): one stored record.
package com.meituan.android.common.aidata.cache.result;

public class CacheRecord {
}

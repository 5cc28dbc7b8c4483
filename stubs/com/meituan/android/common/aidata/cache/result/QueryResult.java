// Stand-in for the AI-data SDK's cache (com.meituan.android.common.aidata.cache.result): one row of a query's result.
package com.meituan.android.common.aidata.cache.result;

public class QueryResult {
}

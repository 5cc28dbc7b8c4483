// Stand-in for the AI-data SDK's data layer (com.meituan.android.common.aidata.data): what a record query asks for.
package com.meituan.android.common.aidata.data;

public class DataQuery {
}

package com.meituan.android.common.aidata.cache.table;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.aidata.cache.result.CacheRecord;
import com.meituan.android.common.aidata.cache.result.QueryResult;
import com.meituan.android.common.aidata.data.DataQuery;

import java.util.List;

/**
 * Unified operation interface for tables.
 */
public interface TableOperations {

    /**
     * Get data records.
     */
    List<QueryResult> query(SQLiteOpenHelper helper, String sql, String[] selectionArgs, String orderBy);

    /**
     * Get data record by id.
     */
    CacheRecord getById(SQLiteOpenHelper helper, long id);

    /**
     * Query the record specified.
     */
    CacheRecord queryRecord(SQLiteOpenHelper helper, DataQuery dataQuery);

    /**
     * Record count read through the given helper. The return type is int, so the result cannot
     * exceed Integer.MAX_VALUE. Like every read here, it takes the helper on each call.
     */
    int getCount(SQLiteOpenHelper helper);

    /**
     * Called when the database needs to be upgraded.
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called when the database needs to be downgraded.
     */
    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

/*
 * Converts one SQLite cursor column into a boxed Java value chosen by the column's runtime storage
 * type, so callers can build rows without knowing the schema.
 */
package com.meituan.android.common.aidata.cache.table;

import android.database.Cursor;

public class CursorUtils {
    public static Object readColumn(Cursor cursor, int columnIndex, String columnName) {
        switch (cursor.getType(columnIndex)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                // flag columns are read as int, all other integer columns as long
                if ("is_auto".equals(columnName) || "nt".equals(columnName) ||
                        "is_local".equals(columnName)) {
                    return cursor.getInt(columnIndex);
                }
                // Any other integer column comes back as Long, so a caller casting to Integer must
                // check the column name first.
                return cursor.getLong(columnIndex);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(columnIndex);
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(columnIndex);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(columnIndex);
            // Unrecognised type codes fall back to reading the value as a string.
            default:
                return cursor.getString(columnIndex);
        }
    }
}

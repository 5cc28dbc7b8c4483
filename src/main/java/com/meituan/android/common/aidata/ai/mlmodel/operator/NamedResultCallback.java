/*
 * Callback reporting failure with an optional exception, or success with nullable values and a
 * string.
 */
package com.meituan.android.common.aidata.ai.mlmodel.operator;

import android.support.annotation.Nullable;

import java.util.List;

public interface NamedResultCallback {
    void onFailed(@Nullable Exception exc);

    void onSuccess(@Nullable List<Object> list, String str);
}

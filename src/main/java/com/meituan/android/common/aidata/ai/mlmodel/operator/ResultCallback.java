/*
 * Callback receiving nullable ErrorInfo on error, or a nullable list of objects on success.
 */
package com.meituan.android.common.aidata.ai.mlmodel.operator;

import android.support.annotation.Nullable;

import com.meituan.android.common.aidata.raptoruploader.ErrorInfo;

import java.util.List;

public interface ResultCallback {
    void onError(@Nullable ErrorInfo error);

    void onSuccess(@Nullable List<Object> list);
}

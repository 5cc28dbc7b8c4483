/*
 * Step run on an input object per an OperatorSpec, reporting to an optional ResultCallback;
 * exposes nullable input names.
 */
package com.meituan.android.common.aidata.ai.mlmodel.operator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface Operator {
    void execute(@NonNull Object obj, @NonNull OperatorSpec operatorSpec, @Nullable ResultCallback resultCallback);

    @Nullable
    List<String> getInputNames();
}

/*
 * Callback contract through which a host reports named events with optional parameters, rectangle
 * changes, and page appear and disappear.
 */
package com.sankuai.waimai.pouch.extension;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

public interface WMPouchExtensionEventListener {
    void onEvent(@NonNull String eventName, @Nullable Map<String, Object> params);

    void onRectChanged(Rect rect);

    void onPageAppear();

    void onPageDisappear();
}

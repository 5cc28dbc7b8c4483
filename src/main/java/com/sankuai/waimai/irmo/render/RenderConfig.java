/*
 * Receives play-state events with optional extras; EffectView uses it for outside listeners and
 * also internally to count the events its engines report.
 */
package com.sankuai.waimai.irmo.render;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Listener of an effect's play state.
 */
public interface RenderConfig {

    void onEvent(@NonNull EffectEvent event, @Nullable Map<String, Object> extras);

    enum EffectEvent {
        effect_start,
        effect_stop,
        effect_finished,
        effect_cancel,
        effect_failed
    }
}

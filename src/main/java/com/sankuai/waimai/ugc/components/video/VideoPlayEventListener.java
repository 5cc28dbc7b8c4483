/*
 * Implementers override only the events they need, and the rest fall to empty defaults;
 * VideoPlayer.setPlayEventListener attaches one.
 */
package com.sankuai.waimai.ugc.components.video;

/**
 * Hears a player's loading events; each is optional.
 */
public interface VideoPlayEventListener {
    default void onLoadingStart() {
    }

    /**
     * time is the loading time the player reports, -1 when it reports none.
     */
    default void onLoadingEnd(long time) {
    }

    /**
     * The first frame of a play cycle is shown.
     */
    default void onFirstPlay() {
    }

    default void onReconnect() {
    }

    default void onBuffering() {
    }
}

/*
 * Single-method callback signalling that an effect has completed.
 */
package com.sankuai.waimai.irmo.render;

public interface EffectCallback {
    void onComplete();
}

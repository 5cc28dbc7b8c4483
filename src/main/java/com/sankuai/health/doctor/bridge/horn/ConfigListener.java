/*
 * Callback that JsonHornConfig invokes after each loaded config replaces the current one.
 */
package com.sankuai.health.doctor.bridge.horn;

public interface ConfigListener {

    void onUpdate();
}

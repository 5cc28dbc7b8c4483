package com.sankuai.meituan.switchtestenv;

/**
 * Told by EnvManager after an environment switch was attempted.
 */
public interface EnvChangeListener {

    /**
     * @param changed true when the current env id was changed, false when the switch request
     *                could not be read
     */
    void onEnvChanged(boolean changed);
}

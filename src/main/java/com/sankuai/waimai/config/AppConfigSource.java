package com.sankuai.waimai.config;

/**
 * AppConfig's constructor calls load(), then init(), before any getter is used.
 */
public interface AppConfigSource {
    void init();

    void load();

    int getAppId();

    String getAppKey();
}

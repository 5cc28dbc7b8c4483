package com.sankuai.waimai.config;

/**
 * AppConfig's constructor calls load(), then init(), before any getter is used.
 */
public interface AppConfigSource {
    void init();

    void load();

    int getAppId();

    String getAppKey();

    /**
     * The Dianping uuid of the host, asked for only when the host is the Dianping app.
     */
    String getDpUuid();
}

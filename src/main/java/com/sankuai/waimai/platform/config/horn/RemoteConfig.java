/*
 * Carries one remote config's name and JSON text. Both are fixed when it is created.
 */
package com.sankuai.waimai.platform.config.horn;

/**
 * One remote config as delivered: its name and its JSON text.
 */
public class RemoteConfig {
    public final String name;
    public final String content;

    public RemoteConfig(String name, String content) {
        this.name = name;
        this.content = content;
    }
}

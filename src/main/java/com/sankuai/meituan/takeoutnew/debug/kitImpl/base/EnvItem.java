/*
 * Mutable holder whose two constructors leave subtitle null, so EnvItemAdapter hides the subtitle
 * until a caller assigns one.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.base;

/**
 * One row of the env screens: a title, an optional subtitle (the current value) and an optional
 * end icon (0: none).
 */
public class EnvItem {
    public String title;
    public String subtitle;
    public int icon;

    public EnvItem(String title) {
        this(title, 0);
    }

    public EnvItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}

// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): typed reads of the areas of d.c.
package com.meituan.android.mmpaas.config;

import com.meituan.android.mmpaas.d;

public final class PaasConfigCenter {
    private PaasConfigCenter() {
    }

    public static Config getConfig(String area) {
        return new Config(area);
    }

    public static final class Config {
        private final String area;

        Config(String area) {
            this.area = area;
        }

        public String getString(String key, String def) {
            return d.c.b(area).a(key, def);
        }
    }
}

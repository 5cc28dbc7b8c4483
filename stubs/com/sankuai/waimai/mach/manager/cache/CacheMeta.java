// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.cache): a bundle's meta.json as Gson reads it;
// prepare() checks what was read.
package com.sankuai.waimai.mach.manager.cache;

public class CacheMeta {
    public String name;
    public String version;

    /** Fills what meta.json left out: a missing version reads as "". */
    public void prepare() {
        if (version == null) {
            version = "";
        }
    }
}

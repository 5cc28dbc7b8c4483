// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.module): base of a native module that scripts call
// through its @JSMethod methods.
package com.sankuai.waimai.machpro.module;

import com.sankuai.waimai.machpro.instance.MPContext;

public class MPModule {
    private final MPContext machContext;

    public MPModule(MPContext machContext) {
        this.machContext = machContext;
    }

    public MPContext getMachContext() {
        return machContext;
    }
}

// Stand-in for the MachPro engine (com.sankuai.waimai.machpro): the engine's entry; its application context.
package com.sankuai.waimai.machpro;

import android.content.Context;

import com.meituan.android.singleton.ContextSingleton;

public class MachPro {
    private static final MachPro INSTANCE = new MachPro();

    public static MachPro getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ContextSingleton.getAppContext();
    }
}

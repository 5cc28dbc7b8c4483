/*
 * At storage.mt, after cips.setup, builds and runs an a.b chain configured with the debug flag
 * read from the build area.
 */
package com.talmetia.android.wrapper.storagemt;

import com.meituan.android.cips.mt.a;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.d;

public class StorageMTInit {
    @Init(id = "storage.mt", dependsInitIds = "cips.setup", mustFinishOnStage = false)
    public static void init() {
        boolean debug = d.c.b("build").a("debug", false);
        new a.b().b(debug).a().b();
    }
}

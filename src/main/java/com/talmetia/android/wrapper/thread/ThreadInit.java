/*
 * At the appAttach stage, with priority 100000 and multi-process support, initialises Jarvis with
 * the wired config, or with NoopJarvisConfig when none is supplied.
 */
package com.talmetia.android.wrapper.thread;

import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.c;

public class ThreadInit {

    @Init(id = "thread.init", supportMultipleProcess = true, runStage = "appAttach", priority = 100000)
    public static void init(@AutoWired(optional = true, id = "config") c config) {
        Jarvis.init(config == null ? new NoopJarvisConfig() : config);
    }
}

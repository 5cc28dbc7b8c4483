// Stand-in for the Lyingkit module-call SDK (com.meituan.android.nom.lyingkit): which module and version a call or event comes from.
package com.meituan.android.nom.lyingkit;

public class LyingkitZone {
    public final String module;
    public final String version;
    public final LyingkitTraceBody traceBody;
    public final String type;

    public LyingkitZone(String module, String version, LyingkitTraceBody traceBody, String type) {
        this.module = module;
        this.version = version;
        this.traceBody = traceBody;
        this.type = type;
    }
}

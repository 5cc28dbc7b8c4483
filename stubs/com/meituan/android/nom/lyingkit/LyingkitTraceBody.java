// Stand-in for the Lyingkit module-call SDK (com.meituan.android.nom.lyingkit): the trace a call chain carries.
package com.meituan.android.nom.lyingkit;

public class LyingkitTraceBody {
}

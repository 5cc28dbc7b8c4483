// Stand-in for Tencent UGC SDK (com.tencent.ugc.e): how a recording ended (a code, b message, c video path, d cover path).
package com.tencent.ugc;

public class e {
    public int a;
    public String b;
    public String c;
    public String d;
}

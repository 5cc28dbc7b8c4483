// Stand-in for Tencent UGC SDK (com.tencent.ugc.j): how generating an edited video ended (a code, b message).
package com.tencent.ugc;

public class j {
    public int a;
    public String b;
}

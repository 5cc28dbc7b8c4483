// Stand-in for the Meituan passport SDK (com.meituan.passport.pojo): why a logout happens (who asked, and the native
// URL data of the answer that caused it).
package com.meituan.passport.pojo;

import java.io.Serializable;

public class LogoutInfo implements Serializable {
    public final String source;
    public final NativeUrlData nativeUrlData;
    public final Object extra;

    public LogoutInfo(String source, NativeUrlData nativeUrlData, Object extra) {
        this.source = source;
        this.nativeUrlData = nativeUrlData;
        this.extra = extra;
    }

    public static class NativeUrlData implements Serializable {
        public final String url;
        public final int code;

        public NativeUrlData(String url, int code) {
            this.url = url;
            this.code = code;
        }
    }
}

// Stand-in for the app-upgrade SDK (com.meituan.android.upgrade): why an update check found no version.
package com.meituan.android.upgrade;

public class d {
    public final int code;
    public final String message;

    public d(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "d{" + code + ", " + message + "}";
    }
}

// Stand-in for the Horn remote-config SDK (com.meituan.android.common.horn): told when a config arrives (ok, value).
package com.meituan.android.common.horn;

public interface HornCallback {
    void onChanged(boolean ok, String value);
}

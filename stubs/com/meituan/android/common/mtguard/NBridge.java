// Stand-in for the MTGuard security SDK (com.meituan.android.common.mtguard): its native bridge; no native signing here.
package com.meituan.android.common.mtguard;

public final class NBridge {
    private NBridge() {
    }
}

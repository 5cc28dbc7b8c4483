// Stand-in for the analytics SDK's IPC layer (com.meituan.android.common.statistics.ipc): sets up the client side
// of the link from a sub-process to the main process. There is no IPC transport here; init only records that it ran.
package com.meituan.android.common.statistics.ipc;

public final class IpcManager {
    private IpcManager() {
    }

    public static final class Client {

        private Client() {
        }

        public static void init() {
        }
    }
}

// Stand-in for the analytics SDK's IPC layer (com.meituan.android.common.statistics.ipc): base class of channels that
// can talk to the main process. It carries no behaviour of its own here.
package com.meituan.android.common.statistics.ipc;

public abstract class IpcChannelBase {
}

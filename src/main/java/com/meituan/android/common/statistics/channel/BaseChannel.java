/*
 * Abstract channel type that joins the IPC channel base class with the StatisticsChannel interface
 * and adds only a static PatchProxy redirect hook.
 */
package com.meituan.android.common.statistics.channel;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public abstract class BaseChannel extends com.meituan.android.common.statistics.ipc.IpcChannelBase implements StatisticsChannel
{
    public static ChangeQuickRedirect changeQuickRedirect;
}

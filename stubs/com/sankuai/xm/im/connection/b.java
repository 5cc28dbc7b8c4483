// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.im.connection): the IM connection state.
package com.sankuai.xm.im.connection;

public enum b {
    NONE,
    CONNECTING,
    DISCONNECTED
}

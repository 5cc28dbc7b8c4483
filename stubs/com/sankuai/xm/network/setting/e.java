// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.network.setting): which IM server environment to use.
package com.sankuai.xm.network.setting;

public enum e {
    ENV_RELEASE,
    ENV_TEST
}

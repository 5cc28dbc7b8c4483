// Stand-in for the Pike long-connection push SDK (com.dianping.sdk.pike): result of a tag bind or unbind.
package com.dianping.sdk.pike;

public interface a {
    void onFailed(int code, String msg);

    void onSuccess(String result);
}

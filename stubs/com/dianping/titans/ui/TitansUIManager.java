// Stand-in for the Titans web-container SDK (com.dianping.titans.ui): the look of a web page's title bar, as resource ids.
package com.dianping.titans.ui;

public class TitansUIManager {
    private int backIconId;
    private int customBackIconId;
    private int titleShadowResId;

    public void setBackIconId(int backIconId) {
        this.backIconId = backIconId;
    }

    public void setCustomBackIconId(int customBackIconId) {
        this.customBackIconId = customBackIconId;
    }

    /** 0 means no shadow under the title bar. */
    public void setTitleShadowResId(int titleShadowResId) {
        this.titleShadowResId = titleShadowResId;
    }
}

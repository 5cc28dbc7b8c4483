// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb): page settings of one web container.
package com.sankuai.meituan.android.knb;

import com.dianping.titans.ui.TitansUIManager;

public class KNBWebSettings {
    private final KNBWebCompat owner;
    private TitansUIManager uiManager;
    private String url;

    KNBWebSettings(KNBWebCompat owner) {
        this.owner = owner;
    }

    public void setUIManager(TitansUIManager uiManager) {
        this.uiManager = uiManager;
    }

    /** Remembers the page's URL without loading it. */
    public void setLoadUrl(String url) {
        this.url = url;
    }

    public String getLoadUrl() {
        return url;
    }

    /** Loads the URL into the container's WebView. */
    public void loadUrl(String url) {
        this.url = url;
        owner.loadUrl(url);
    }
}

// Stand-in for the Mach template engine (com.sankuai.waimai.mach.js): shows and hides the loading dialog a script asks
// for.
package com.sankuai.waimai.mach.js;

public interface LoadingHandler {
    void showLoading();

    void hideLoading();
}

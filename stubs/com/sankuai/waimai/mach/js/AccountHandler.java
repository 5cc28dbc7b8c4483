// Stand-in for the Mach template engine (com.sankuai.waimai.mach.js): handles a script's login requests.
package com.sankuai.waimai.mach.js;

public interface AccountHandler {
    void handle(String machLoginEventName);
}

// Stand-in for the Mach template engine (com.sankuai.waimai.mach.js.debug): receives the console lines a page's script
// writes.
package com.sankuai.waimai.mach.js.debug;

public interface JsLogger {
    void log(String message);
}

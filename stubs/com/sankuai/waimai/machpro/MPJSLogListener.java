// Stand-in for the MachPro engine (com.sankuai.waimai.machpro): receives the console lines a page's script writes.
package com.sankuai.waimai.machpro;

public interface MPJSLogListener {
    void onLog(String content);
}

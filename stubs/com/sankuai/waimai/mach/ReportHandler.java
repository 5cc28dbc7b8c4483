// Stand-in for the Mach template engine (com.sankuai.waimai.mach): receives the statistics events (view/click) that a
// page's nodes send.
package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.node.MachNode;

import java.util.Map;

public interface ReportHandler {
    void onReport(String tagName, String props, int mode, Map<String, Object> data, MachNode node);
}

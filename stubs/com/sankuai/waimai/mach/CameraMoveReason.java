// Stand-in for the Mach template engine (com.sankuai.waimai.mach): the page's log reporter (the callers name it
// CameraMoveReason); the engine hands it each statistics event a template sends.
package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.node.MachNode;

import java.util.Map;

public interface CameraMoveReason {
    void onLog(String type, String source, int mode, Map<String, Object> data, MachNode node);
}

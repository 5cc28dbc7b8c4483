// Stand-in for the Mach template engine (com.sankuai.waimai.mach.lifecycle): a listener of the app going to the
// foreground or background.
package com.sankuai.waimai.mach.lifecycle;

public interface AppStatusListener {
}

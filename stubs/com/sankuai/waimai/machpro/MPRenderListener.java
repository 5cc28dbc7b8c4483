// Stand-in for the MachPro engine (com.sankuai.waimai.machpro): the render listener of a page instance; onRenderError
// does nothing unless overridden.
package com.sankuai.waimai.machpro;

public class MPRenderListener {
    public void onRenderError(Throwable error) {
    }
}

// Stand-in for the MachPro engine (com.sankuai.waimai.machpro): told how a page's render went.
package com.sankuai.waimai.machpro;

public interface RenderListener {
}

// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.component.list): makes the RecyclerView of a list tag.
package com.sankuai.waimai.machpro.component.list;

public interface RecyclerViewFactory {
}

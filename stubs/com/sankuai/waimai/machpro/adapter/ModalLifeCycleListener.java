// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.adapter): told when a page's modal opens and closes.
package com.sankuai.waimai.machpro.adapter;

public interface ModalLifeCycleListener {
}

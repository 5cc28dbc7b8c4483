// Stand-in for the MachPro engine (com.sankuai.waimai.machpro): told of the events a page's script sends to native.
package com.sankuai.waimai.machpro;

public interface JSEventListener {
}

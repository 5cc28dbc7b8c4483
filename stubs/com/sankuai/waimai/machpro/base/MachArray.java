// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.base): a script array as a list; toString() is its JSON
// text.
package com.sankuai.waimai.machpro.base;

import java.util.ArrayList;

public class MachArray extends ArrayList<Object> {

    @Override
    public String toString() {
        return com.sankuai.waimai.machpro.util.Selectable.toJSONArray(this).toString();
    }
}

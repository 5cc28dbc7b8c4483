// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.base): a script object as a map; toString() is its JSON
// text.
package com.sankuai.waimai.machpro.base;

import java.util.HashMap;

public class MachMap extends HashMap<String, Object> {

    @Override
    public String toString() {
        return com.sankuai.waimai.machpro.util.Selectable.toJSONObject(this).toString();
    }
}

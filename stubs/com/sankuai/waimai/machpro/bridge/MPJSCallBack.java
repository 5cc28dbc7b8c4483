// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.bridge): a script function handed to a native method, called back with one value.
package com.sankuai.waimai.machpro.bridge;

public interface MPJSCallBack {
    void invoke(Object data);
}

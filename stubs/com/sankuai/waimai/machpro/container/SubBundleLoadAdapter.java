// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.container): loads the sub bundles a page asks for.
package com.sankuai.waimai.machpro.container;

import com.sankuai.waimai.machpro.bridge.MPJSCallBack;

public interface SubBundleLoadAdapter {
    void loadSubBundle(String bundleName, MPJSCallBack callback);
}

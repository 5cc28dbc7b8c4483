// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager_new): the load options of one bundle request.
package com.sankuai.waimai.mach.manager_new;

public class BundleLoadManager {

    public static class BundleOptions {
    }
}

// Stand-in for the waimai Judas statistics wrapper (com.sankuai.waimai.log.judas): keeps the app model that is attached
// to every statistics event.
package com.sankuai.waimai.log.judas;

public class JudasLogger {

    public static void setAppModel(int model) {
    }
}

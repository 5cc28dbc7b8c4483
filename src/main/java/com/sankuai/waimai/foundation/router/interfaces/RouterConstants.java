/*
 * Holds the shared scheme and host that in-app page routes are built on.
 */
package com.sankuai.waimai.foundation.router.interfaces;

public interface RouterConstants {

    /**
     * Base of the takeout pages' URIs, e.g. BASE_URI + "/browser?inner_url=..." opens a web page.
     */
    String BASE_URI = "exampleapp://www.takeout.example";
}

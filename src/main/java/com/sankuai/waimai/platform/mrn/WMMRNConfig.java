package com.sankuai.waimai.platform.mrn;

import java.util.HashMap;

/**
 * The waimai MRN configuration models.
 */
public class WMMRNConfig {

    /**
     * The MRN router's redirect rules as the config sends them, keyed by route.
     */
    public static class WMMRNRouterConfig extends HashMap<String, Object> {
    }
}

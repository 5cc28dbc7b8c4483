package com.sankuai.waimai.platform.mrn;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the MRN router redirect configuration.
 */

public class MrnRouterConfig {


    /**
     * Gson fills this field from the JSON key "redirect". It stays null when that key is absent.
     */
    @SerializedName("redirect")
    public WMMRNConfig.WMMRNRouterConfig redirectConfig;

}

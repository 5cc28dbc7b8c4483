/*
 * Holds the Gson-parsed answer of the bundle version query: the "data" array becomes bundleList,
 * and each item is a BundleVersion of plain strings that stay null when their key is absent.
 */
package com.sankuai.waimai.mach.assistant.bundle.bundlelock;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of published versions of a bundle, as the release service answers.
 */
public class BundleVersionResponse {
    @SerializedName("data")
    public List<BundleVersion> bundleList;

    /** Never null; empty when the answer had no list. */
    public List<BundleVersion> getBundleList() {
        // When "data" is missing or null, the empty list returned is a new one on each call and is
        // never stored, so anything added to it is lost.
        return bundleList != null ? bundleList : new ArrayList<BundleVersion>();
    }

    public static class BundleVersion {
        @SerializedName("version")
        public String version;
        @SerializedName("packUser")
        public String packUser;
        @SerializedName("packTime")
        public String packTime;
        @SerializedName("url")
        public String url;
        @SerializedName("platformAndApps")
        public String platformAndApps;
    }
}

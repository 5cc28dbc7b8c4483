/*
 * Gson-mapped description of a playground bundle: BundleData wraps a single BundleInfo2 carrying
 * the bundle's name, version, md5 and download url, each read from the JSON key of the same name.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BundleData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BundleInfo2 bundleInfo;

    /**
     * BundleCache builds the cache directory name from bundleName and bundleVersion. md5 has a
     * getter but no setter, so it is only filled by deserialisation or direct field access.
     */
    public static class BundleInfo2 implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("bundleName")
        public String bundleName;
        @SerializedName("bundleVersion")
        public String bundleVersion;
        @SerializedName("md5")
        public String md5;
        @SerializedName("url")
        public String url;

        public String getBundleName() {
            return this.bundleName;
        }

        public String getBundleVersion() {
            return this.bundleVersion;
        }

        public String getMd5() {
            return this.md5;
        }

        public String getUrl() {
            return this.url;
        }

        public void setBundleName(String str) {
            this.bundleName = str;
        }

        public void setBundleVersion(String str) {
            this.bundleVersion = str;
        }

        public void setUrl(String str) {
            this.url = str;
        }
    }

    public void setBundleInfo(BundleInfo2 bundleInfo2) {
        this.bundleInfo = bundleInfo2;
    }
}

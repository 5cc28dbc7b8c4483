// Stand-in for the MBar QR/barcode scanner SDK (com.meituan.android.edfu.mbar): scan options as given by the caller.
package com.meituan.android.edfu.mbar.util;

public class MbarConfigBuilder {

    /** Options of one scanner screen. */
    public static class ScanOptions {
        private final String token;
        private String appKey;
        private String appId;

        ScanOptions(String token, String appKey, String appId) {
            this.token = token;
            this.appKey = appKey;
            this.appId = appId;
        }
    }

    public static class ScanOptionsBuilder {
        private String token;
        private String appKey;
        private String appId;

        public ScanOptionsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public ScanOptionsBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public ScanOptionsBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ScanOptions build() {
            return new ScanOptions(token, appKey, appId);
        }
    }
}

// Stand-in for the MBar QR/barcode scanner SDK (com.meituan.android.edfu.mbar): scan options as given by the caller.
package com.meituan.android.edfu.mbar.util;

public class MbarConfigBuilder {

    /** Options of one scanner screen. */
    public static class ScanOptions {
        private final String token;

        ScanOptions(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static class ScanOptionsBuilder {
        private String token;

        public ScanOptionsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public ScanOptions build() {
            return new ScanOptions(token);
        }
    }
}

// Stand-in for the MBar QR/barcode scanner SDK (com.meituan.android.edfu.mbar): the text of one decoded code.
package com.meituan.android.edfu.mbar.util;

public class MbarScanResult {
    private final String text;

    public MbarScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

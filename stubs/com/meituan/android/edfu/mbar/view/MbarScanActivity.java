// Stand-in for the MBar QR/barcode scanner SDK (com.meituan.android.edfu.mbar): there is no camera or decoder, so the screen stays empty and a result arrives only when one is handed to onScanResult.
package com.meituan.android.edfu.mbar.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;

public class MbarScanActivity extends Activity {

    public void setScanConfig(MbarConfigBuilder.ScanOptions config) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }

    /** Called with each decoded code. */
    public void onScanResult(MbarScanResult result) {
    }
}

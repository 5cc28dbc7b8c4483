/*
 * Scans a QR code and hands the trimmed text back to QRCodeScanManager under the request id
 * carried by the launching intent; finish() is routed through finishAndNotify, so closing the
 * screen notifies the waiting callback with either the scanned text or null.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.android.edfu.mbar.view.MbarScanActivity;
import com.sankuai.meituan.takeoutnew.debug.DebugKitManager;
import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;

public class QRCodeScanActivity extends MbarScanActivity {
    public long requestId;
    public String result;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setScanConfig(new MbarConfigBuilder.ScanOptionsBuilder()
                .setToken(DebugKitManager.getInstance().callback.getScanOption()).build());

        DevSettingActivity.applyWindow(this, true, true);
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the extra is missing; uptime-based ids are never negative, so such
        // a screen notifies nobody.
        requestId = getIntent().getLongExtra("key_data", -1L);
    }

    @Override
    public void onScanResult(MbarScanResult result) {
        if (result == null) {
            return;
        }
        this.result = result.getText().trim();

        // finish and send result to callback
        finishAndNotify(true);
    }

    @Override
    public void finish() {
        // Closing without a scan, such as by back navigation, also delivers, passing null as the
        // result.
        finishAndNotify(true);
    }

    public void finishAndNotify(boolean finishIt) {
        if (finishIt) {
            super.finish();
        }
        QRCodeScanManager.getInstance().deliverResult(requestId, result);
    }
}

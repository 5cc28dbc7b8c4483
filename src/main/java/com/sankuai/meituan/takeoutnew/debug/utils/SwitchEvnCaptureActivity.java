/*
 * Scans a code and, if its text holds an envId parameter, switches the API environment through
 * EnvManager using that URL. It reports the outcome in a toast and closes with OK or CANCELED.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.android.edfu.mbar.view.MbarScanActivity;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.DebugKitManager;

/**
 * Scans a lane (env) link such as "...oneclick?envId=1234" and switches the API env to it.
 */
public class SwitchEvnCaptureActivity extends MbarScanActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scan token comes from the debug kit callback, and is null when no callback is set.
        String token = DebugKitManager.getInstance().callback == null
                ? null : DebugKitManager.getInstance().callback.getScanOption();
        setScanConfig(new MbarConfigBuilder.ScanOptionsBuilder().setToken(token).build());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScanResult(MbarScanResult result) {
        // A null result or null text becomes an empty string, so the check below reports it as not
        // an env link.
        String text = result == null || result.getText() == null ? "" : result.getText().trim();
        if (TextUtils.isEmpty(text) || !text.contains("envId=")) {
            Toast.makeText(this, "不是泳道链接：" + text, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        } else {
            EnvManager.switchEnvByUrl(this, text);
            Toast.makeText(this, "已切换到" + EnvManager.getEnvName(this), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
        }
        // Every result ends the activity, so each launch handles exactly one scan.
        finish();
    }
}

/*
 * Scans a code whose text is a URI carrying mach_bundle_name and mach_server, and records it as a
 * local-server entry in MachPrefs. The stored value is one JSON object keyed by bundle name; each
 * entry holds the launching intent's "main_bundle" extra, the server URL, and is_sub_bundle when
 * the scanned bundle is not that main bundle. The activity closes after every scan.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.android.edfu.mbar.view.MbarScanActivity;
import com.sankuai.waimai.mach.MachPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class MPLocalServerActivity extends MbarScanActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置配置信息
        MbarConfigBuilder.ScanOptionsBuilder optionsBuilder = new MbarConfigBuilder.ScanOptionsBuilder()
                .setAppId("YOUR_SCAN_APP_ID");
        // requestWindowFeature above and this config are applied before super.onCreate; Android
        // requires window features to be requested before content is set.
        setScanConfig(optionsBuilder.build());
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onScanResult(MbarScanResult scanResult) {
        // 处理结果
        String address = scanResult.getText().trim();
        Uri uri = Uri.parse(address);
        String name = uri.getQueryParameter("mach_bundle_name");
        String url = uri.getQueryParameter("mach_server");
        String local = MachPrefs.getString(this, "mp_local_server_channel", "mp_local_server_key", "");
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(local)) {
                jsonObject = new JSONObject();
            } else {
                // A stored value that is not valid JSON throws here, so nothing is written and the
                // failure toast is shown.
                jsonObject = new JSONObject(local);
            }
            JSONObject object = new JSONObject();
            String mainBundle = getIntent().getStringExtra("main_bundle");
            if (!TextUtils.equals(name, mainBundle)) {
                object.put("is_sub_bundle", true);
            }
            object.put("main_bundle", mainBundle);
            object.put("url", url);
            // Replaces only this bundle's entry. For example, stored {"a":{…}} plus a scan of "b"
            // with main_bundle "a" gives
            // {"a":{…},"b":{"is_sub_bundle":true,"main_bundle":"a","url":…}}.
            jsonObject.put(name, object);
            MachPrefs.putString(this, "mp_local_server_channel", "mp_local_server_key", jsonObject.toString());
            Toast.makeText(this, "扫码成功！", Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "扫码失败！", Toast.LENGTH_LONG).show();
        }
        // Runs after both success and failure, so each scan ends the activity.
        finish();
    }
}

/*
 * Scans a barcode and treats its trimmed text as a URI. When the intent's "function" extra is
 * missing or 0, the URI is opened in MachPlaygroundActivity as intent data. For any other value,
 * the last path segment is cut down to a bundle name, and the URI is saved as the template for
 * each local bundle with that name, keyed by its Mach id. The screen finishes after either path.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.android.edfu.mbar.view.BarcodeScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantSettings;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager_new.BundleManager;

public class MachPlaygroundCaptureActivity extends BarcodeScanActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2498331)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2498331);
            return;
        }
        // The window feature is requested before super.onCreate, since features must be set before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setScanConfig(new MbarConfigBuilder.ScanOptionsBuilder().setAppKey("YOUR_MBAR_APP_KEY").build());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScanResult(MbarScanResult s) {
        Object[] args = {s};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14047286)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14047286);
            return;
        }
        Uri uri = Uri.parse(s.getText().trim());

        // A missing extra reads as 0, so a plain launch opens the playground.
        int function = getIntent().getIntExtra("function", 0);
        if (function == 0) {
            Intent intent = new Intent(MachPlaygroundCaptureActivity.this, MachPlaygroundActivity.class);
            intent.setData(uri);
            startActivity(intent);
        } else {
            // The bundle name is the last path segment up to its final "-"
            String lastPathSegment = uri.getLastPathSegment();
            // For a last segment "demo-1.0", lastIndexOf gives 4 and bundleName becomes "demo"; a
            // null segment or one without "-" leaves index at -1 and bundleName null, and a
            // segment starting with "-" yields "", which the isEmpty check rejects.
            int index = (lastPathSegment == null) ? -1 : lastPathSegment.lastIndexOf("-");
            String bundleName = null;
            if (index >= 0) {
                bundleName = lastPathSegment.substring(0, index);
            }
            if (!TextUtils.isEmpty(bundleName)) {
                // The loop does not stop at the first match: every non-null local bundle with an
                // equal name gets the URI saved under its own Mach id, and null entries are
                // skipped.
                for (BundleInfo bundleInfo : BundleManager.getInstance().getBundleProvider().getBundleData().getLocalBundle()) {
                    if (bundleInfo != null && TextUtils.equals(bundleInfo.getName(), bundleName)) {
                        AssistantSettings.saveTemplate(bundleInfo.getMachId(), uri.toString());
                    }
                }
            }
        }
        // Reached after both branches, so the scanner closes whether or not anything was opened or
        // saved.
        finish();
    }

}

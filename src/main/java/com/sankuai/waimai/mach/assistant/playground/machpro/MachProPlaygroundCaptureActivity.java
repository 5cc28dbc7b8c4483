/*
 * Scanner screen for the playground that acts on the scanned text according to the intent extra
 * qr_lock. Without the flag, the text is saved as the last opened page, opened through the router,
 * and the screen closes. With the flag, the text is read as a bundle URL: its name, version and
 * env query parameters go to BundleLocker.downloadBundle, and the screen closes when the lock
 * callback reports back.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.BundleLocker;
import com.sankuai.waimai.machpro.util.MPLog;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

public class MachProPlaygroundCaptureActivity extends com.meituan.android.edfu.mbar.view.BaseScanActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void openBundle(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8085118)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8085118);
            return;
        }
        // Example: "...?name=home&version=1.0&env=test" gives name "home", version "1.0" and
        // notProd true. A missing env also gives notProd true, and only env=prod gives false.
        final Uri uri = Uri.parse(url);
        String name = uri.getQueryParameter("name");
        String version = uri.getQueryParameter("version");
        boolean notProd = !"prod".equals(uri.getQueryParameter("env"));
        new BundleLocker(this).downloadBundle(url, notProd, name, version, new BundleLocker.LockCallback() {
            @Override
            public void onResult(boolean locked) {
                // The screen closes on both outcomes, since the locked flag is not inspected.
                MachProPlaygroundCaptureActivity.this.finish();
            }
        });
    }

    @Override
    public void onScanResult(MbarScanResult mbarScanResult) {
        Object[] objArr = {mbarScanResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14595097)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14595097);
            return;
        }
        // Trimming drops the surrounding whitespace or line breaks that a QR payload may carry
        // before the text is used as a URI.
        String trim = mbarScanResult.getText().trim();
        // Without the lock flag the scanned page is opened directly
        if (!getIntent().getBooleanExtra("qr_lock", false)) {
            // The page is recorded before routing so it is stored even though the activity
            // finishes right after.
            MachPrefs.putString(this, "mach_pro", "last_open_page", trim);
            Router.startUri(new UriRequest(this, trim));
            finish();
            return;
        }
        MPLog.log(trim);
        openBundle(trim);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 844481)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 844481);
            return;
        }
        setScanConfig(new MbarConfigBuilder.ScanOptionsBuilder().setToken("PRIVACY_TOKEN_PLACEHOLDER").build());
        // Window features have to be requested before any content is set, so this must run before
        // super.onCreate.
        requestWindowFeature(1);
        setScanConfig(new MbarConfigBuilder.ScanOptionsBuilder().setToken("PRIVACY_TOKEN_PLACEHOLDER").build());
        super.onCreate(bundle);
    }
}

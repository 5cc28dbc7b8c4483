/*
 * Turns a mock-server switch on by scanning a QR code and off by clicking again, with
 * AppMockSwitch holding the state. A click while enabled just disables it; otherwise the scanner
 * opens and the scanned text decides the outcome. Text containing "appmock" is saved as the mock
 * URL and enables the switch; anything else shows QRCodeScanKit's unhandled-URL dialog.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.appmock.AppMockSwitch;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan.QRCodeScanManager;

public class AppMockQRCodeScanKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(final Context context, final SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10702362)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10702362);
            return;
        }
        super.click(context, callback);
        // Checked after super.click, so clicking an enabled switch turns it off without opening
        // the scanner.
        if (isSwitchOpen()) {
            AppMockSwitch.setEnabled(false);
            callback.onSwitchChanged(false);
            return;
        }
        QRCodeScanManager.getInstance().launch(context, new QRCodeScanManager.ResultCallback() {
            @Override
            public void onResult(String result) {
                // An empty or null scan result (TextUtils.isEmpty covers both) reports the switch
                // as off and changes nothing.
                if (TextUtils.isEmpty(result)) {
                    callback.onSwitchChanged(false);
                } else if (!AppMockQRCodeScanKit.this.handleScanUrl(context, result)) {
                    QRCodeScanKit.showDialog(context, result);
                    callback.onSwitchChanged(false);
                } else {
                    callback.onSwitchChanged(true);
                }
            }
        });
    }

    public boolean handleScanUrl(Context context, String url) {
        Object[] objArr = {context, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9032632)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 9032632)).booleanValue();
        }
        if (!QRCodeScanKit.handle(url, "appmock")) {
            return false;
        }
        // The URL is stored before the switch is enabled, so the saved value is already in place
        // once isSwitchOpen starts returning true.
        DebugStorage.putString(context, "shark_mock_url", url);
        AppMockSwitch.setEnabled(true);
        return true;
    }

    @Override
    public boolean isSwitchOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8730879)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 8730879)).booleanValue();
        }
        return AppMockSwitch.isEnabled();
    }
}

package com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.edfu.mbar.util.i;
import com.meituan.android.edfu.mbar.util.l;
import com.sankuai.meituan.takeoutnew.debug.DebugKitManager;
import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;

/**
 * Scanner screen for the debug kit; whatever ends it reports back to QRCodeScanManager under the
 * id it was launched with.
 */
public class QRCodeScanActivity extends com.meituan.android.edfu.mbar.view.a {
    public long requestId;
    public String result;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        i.b builder = new i.b();
        builder.p(DebugKitManager.getInstance().callback.getScanOption());
        v1(builder.o());

        DevSettingActivity.setupActivity(this, true, true);
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the extra is missing; launch ids come from uptimeMillis and are
        // never negative, so -1 matches no callback.
        requestId = getIntent().getLongExtra("key_data", -1L);
    }

    @Override
    public void n1(l result) {
        // A null result leaves the activity open and reports nothing.
        if (result == null) {
            return;
        }
        this.result = result.a().trim();

        // finish and send result to callback
        finishAndNotify(true);
    }

    /**
     * Any finish, including back, still delivers; result stays null if nothing was scanned.
     */
    @Override
    public void finish() {
        finishAndNotify(true);
    }

    public void finishAndNotify(boolean finishIt) {
        if (finishIt) {
            // Calls super.finish, not finish, which would recurse back into this method.
            super.finish();
        }
        // A second delivery for the same id does nothing, because the first one removed the
        // callback.
        QRCodeScanManager.getInstance().deliverResult(requestId, result);
    }
}

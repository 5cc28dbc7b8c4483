/*
 * A scanning screen built on MbarScanActivity that hands non-empty scan text back to its caller as
 * an activity result. onCreate removes the title bar and installs the scan options before the base
 * class starts. onScanResult stores the trimmed text under the "data" extra in resultIntent and
 * finishes 2.5 seconds later with RESULT_OK. Pressing back finishes at once with RESULT_CANCELED
 * and no intent. Each method first asks PatchProxy.isSupport; when that returns true, the call
 * goes to accessDispatch and the method's own body is skipped.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.meituan.android.edfu.mbar.util.MbarConfigBuilder;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.android.edfu.mbar.view.MbarScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnvLockerActivity extends MbarScanActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onScanResult and read later by the delayed runnable, so it holds the latest
     * non-empty scan when the activity finishes; it stays null until such a scan arrives.
     */
    public Intent resultIntent;

    /**
     * The dialog is not cancelable and its only button finishes the activity, so back or an
     * outside tap cannot leave the user on the scanner.
     */
    public final void showCameraErrorDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8139678)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8139678);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("cannot access camera, check if app gets this permision");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                EnvLockerActivity.this.finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * A null result is ignored. Text is trimmed before the emptiness test, so "  abc  " is
     * returned as "abc" and a whitespace-only scan counts as empty.
     */
    @Override
    public void onScanResult(MbarScanResult mbarScanResult) {
        Object[] objArr = {mbarScanResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11544828)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11544828);
        } else if (mbarScanResult != null) {
            String content = mbarScanResult.getText().trim();
            if (!TextUtils.isEmpty(content)) {
                this.resultIntent = new Intent();
                this.resultIntent.putExtra("data", content);
                // Return the scanned content after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // -1 is RESULT_OK, and the caller reads the text from the "data" extra.
                        // Each non-empty scan posts its own runnable, so with two scans within 2.5
                        // seconds the first runnable already finishes with the second scan's
                        // intent.
                        EnvLockerActivity.this.setResult(-1, EnvLockerActivity.this.resultIntent);
                        EnvLockerActivity.this.finish();
                    }
                }, 2500);
            } else if (TextUtils.isEmpty(content)) {
                // On empty text the toast shows the expected prefix, then the activity finishes at
                // once with RESULT_OK and whatever resultIntent holds, which is null unless an
                // earlier scan set it.
                Toast.makeText(this, "错误，扫码内容应该以exampleapp://www.app.example/oneclick?envId=开头，而实际内容是:" + content, 1).show();
                setResult(-1, this.resultIntent);
                finish();
            } else {
                showCameraErrorDialog();
            }
        }
    }

    /**
     * requestWindowFeature(1) is FEATURE_NO_TITLE, which Android accepts only before content is
     * set. It and setScanConfig both run before super.onCreate, so both are in place before the
     * base scanner's onCreate starts.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2897369)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2897369);
            return;
        }
        requestWindowFeature(1);
        setScanConfig(new MbarConfigBuilder.ScanOptionsBuilder().setToken("dj-2bda019646ab24f2").build());
        super.onCreate(bundle);
    }

    /**
     * Key code 4 is KEYCODE_BACK. Back finishes with RESULT_CANCELED (0) and no data, and
     * returning true consumes the event; all other keys go to the base class.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        Object[] objArr = {new Integer(i), keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6521339)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6521339)).booleanValue();
        } else if (i == 4) {
            setResult(0);
            finish();
            return true;
        } else {
            return super.onKeyUp(i, keyEvent);
        }
    }
}

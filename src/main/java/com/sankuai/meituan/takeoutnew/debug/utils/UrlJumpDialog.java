/*
 * Shows an input dialog prefilled with the last stored URL. On confirm, the trimmed text is stored
 * under KEY_LAST_URL and opened through the router's browser route as the inner_url parameter.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.RouterConstants;

/**
 * Asks for a URL and opens it in the app's web container (the same browser route the KNB entries
 * of WebViewDebugFragment use). The last URL is kept and offered again.
 */
public class UrlJumpDialog {

    public static final String KEY_LAST_URL = "kit_url_jump_last";

    public static void show(final Activity activity) {
        // Without an activity there is nothing to attach the dialog to, so nothing is shown.
        if (activity == null) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint("https://");
        input.setText(DebugStorage.getString(activity, KEY_LAST_URL, ""));
        new AlertDialog.Builder(activity)
                .setTitle("打开链接")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = input.getText().toString().trim();
                        // Blank input only shows a toast. The positive button still closes the
                        // dialog, and the stored URL stays unchanged.
                        if (TextUtils.isEmpty(url)) {
                            Toast.makeText(activity, "请输入链接", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DebugStorage.putString(activity, KEY_LAST_URL, url);
                        // Uri.encode keeps the URL's own ? and & from splitting the outer query,
                        // so a URL with two query parameters travels as one inner_url value.
                        Router.open(activity, RouterConstants.BASE_URI + "/browser?inner_url=" + Uri.encode(url));
                    }
                })
                .show();
    }
}

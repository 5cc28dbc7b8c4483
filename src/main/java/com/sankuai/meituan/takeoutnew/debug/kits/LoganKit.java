/*
 * Uploads today's Logan logs for this device and reports the result to the user. A status listener
 * is registered first, then Logan.s is called with a single day string, the union id and a fixed
 * tag; the listener either offers a shareable link to the uploaded logs or shows a toast with the
 * status code.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.widget.Toast;

import com.dianping.networklog.Logan;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.appInfo.AppInfoUtils;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.share.ShareToDaXiangDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoganKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(final Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6421831)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6421831);
            return;
        }
        Logan.setDebug(true);
        // Registered before the upload is started so the status callback is in place when Logan
        // reports back.
        Logan.setOnLisenterUploadLogStatus(new Logan.b() {
            @Override
            public void onLisenterUploadLogStatus(String str, int status) {
                String tips;
                // Statuses -101 and -103 share the link dialog, -105 gets its own toast text, and
                // every other code falls through to the generic failure toast.
                if (status == -101 || status == -103) {
                    tips = String.format("点击查看logan：https://logan.example/upload/list?source=native&unionId=%s&app=%s&platform=1", new Object[]{AppInfoUtils.getUnionId(AppContextProvider.getContext()), 11});
                    ShareToDaXiangDialog.show(context, tips);
                } else if (status == -105) {
                    Toast.makeText(context, "触发Logan限流，错误代码" + status, 1).show();
                } else {
                    Toast.makeText(context, "上传logan失败,错误代码" + status, 1).show();
                }
            }
        });
        // Locale.US keeps the yyyy-MM-dd string in ASCII digits whatever the device locale is.
        Logan.s(new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())}, AppInfoUtils.getUnionId(AppContextProvider.getContext()), "waimai");
    }
}

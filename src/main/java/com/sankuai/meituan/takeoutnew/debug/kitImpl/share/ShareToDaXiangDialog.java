/*
 * Shows a ShareToDaXiangView in a plain Dialog with its content field prefilled from shareContent;
 * the view itself handles validation and sending.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import android.app.Dialog;
import android.content.Context;

public class ShareToDaXiangDialog {
    public static void show(Context context, String shareContent) {
        ShareToDaXiangView shareView = new ShareToDaXiangView(context);
        shareView.setShareContent(shareContent);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(shareView);
        dialog.show();
    }
}

// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.component.modal): a full-window dialog showing a view.
package com.sankuai.waimai.machpro.component.modal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ModalDialog extends Dialog {

    public ModalDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        setContentView(contentView);
    }
}

/*
 * Callback that receives the dialog just shown and its show record.
 */
package com.sankuai.waimai.touchmatrix.show;

import android.app.Dialog;

import com.sankuai.waimai.touchmatrix.data.ShowRecord;

public interface DialogShowListener {
    void onShow(Dialog d, ShowRecord showRecord);
}

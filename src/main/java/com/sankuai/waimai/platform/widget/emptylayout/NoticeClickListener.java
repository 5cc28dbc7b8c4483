/*
 * Click handler for the weak-network notice button that shows the task's message as a tip, reports
 * action 1002, and hides the notice text and button.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import android.view.View;

import com.sankuai.waimai.foundation.utils.TipUtils;

public class NoticeClickListener implements View.OnClickListener {
    public final WeakNetNoticeTask task;

    public NoticeClickListener(WeakNetNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        TipUtils.showTipText(task.layout.context, task.message);
        EmptyLayoutStat.reportAction(1002, task.layout.statContext);
        // The notice text view may be absent, so it is hidden only when present.
        if (task.layout.noticeText != null) {
            task.layout.noticeText.setVisibility(View.GONE);
        }
        task.layout.noticeButton.setVisibility(View.GONE);
    }
}

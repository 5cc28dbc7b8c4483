/*
 * Runnable check that warns about a weak network while the layout is still loading, and turns the
 * notice button into an acknowledge control whose click hands this task to NoticeClickListener.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import android.view.View;

import com.sankuai.waimai.foundation.utils.TipUtils;
import com.sankuai.waimai.platform.R;
import com.sankuai.waimai.platform.net.NetMonitoredManager;

public class WeakNetNoticeTask implements Runnable {
    public final EmptyLayout layout;

    public final String message;

    public WeakNetNoticeTask(EmptyLayout layout, String message) {
        this.layout = layout;
        this.message = message;
    }

    @Override
    public void run() {
        // Does nothing unless the layout is still in the PROGRESS state and the network monitor
        // reports a weak network.
        if (EmptyLayout.getLoadState(layout) != EmptyLayout.LoadState.PROGRESS || !NetMonitoredManager.getInstance().isWeakNetwork()) {
            return;
        }

        TipUtils.showTip(layout.context, R.string.wm_commom_weaknet_notice);

        if (layout.noticeButton != null) {
            layout.noticeButton.setVisibility(View.VISIBLE);
            layout.noticeButton.setText(R.string.wm_commom_notice_know);
            layout.noticeButton.setOnClickListener(new NoticeClickListener(this));
        }
    }
}

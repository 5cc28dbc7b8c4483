/*
 * Listener contract for pull-refresh progress: onStateChanged reports each state change with the
 * prior state, and onScroll reports each offset update.
 */
package com.sankuai.waimai.platform.widget.pullrefresh;

import android.support.annotation.NonNull;

public interface PullRefreshCallback {
    void onStateChanged(@NonNull PullRefreshTarget target, @PullRefreshLogic.State int state, @PullRefreshLogic.State int lastState);

    void onScroll(@NonNull PullRefreshTarget target, int offset, int refreshOffset, @PullRefreshLogic.State int state);
}

/*
 * Host that the pull logic reads offsets from and writes the current offset and refreshing flag
 * to.
 */
package com.sankuai.waimai.platform.widget.pullrefresh;

public interface PullRefreshTarget {

    int getCurrentOffset();


    void setCurrentOffset(int offset);


    int getMaxOffset();


    int getRefreshOffset();


    void setRefreshing(boolean flag);

}

// Stand-in for the waimai Judas statistics wrapper (com.sankuai.waimai.log.judas): a RecyclerView whose item exposures
// are counted for statistics; with no statistics server it is a plain RecyclerView.
package com.sankuai.waimai.log.judas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class StatisticRecyclerView extends RecyclerView {
    public StatisticRecyclerView(Context context) {
        super(context);
    }

    public StatisticRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Runnable queued by SeqDataBuilder.nextSeq that writes one sequence value to PreferenceStore.
 * When AppUtil.checkOverdue reports the builder's period time as overdue, it also stamps a new
 * period start of now, both in storage and in the builder.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import com.meituan.android.common.statistics.utils.PreferenceStore;
import com.meituan.android.common.unionid.oneid.util.AppUtil;

public final class SeqSaveTask implements Runnable {

    public final SeqDataBuilder builder;
    public final long seqValue;

    public SeqSaveTask(final SeqDataBuilder builder, final long seqValue) {
        this.builder = builder;
        this.seqValue = seqValue;
    }

    @Override
    public final void run() {
        // Errors are dropped; the value then simply stays unsaved.
        try {
            PreferenceStore.getInstance(builder.getContext()).setSeq(this.seqValue);
            // 过期的重新赋值
            if (AppUtil.checkOverdue(SeqDataBuilder.getExpireTime(builder))) {
                PreferenceStore.getInstance(builder.getContext()).setSeqTime(System.currentTimeMillis());
                SeqDataBuilder.setExpireTime(builder, System.currentTimeMillis());
            }
        } catch (Exception e) {
        }
    }
};

/*
 * Hands out an increasing event sequence number and stamps it on outgoing request data. nextSeq
 * restores the last value from PreferenceStore. It starts over from 0 when the stored period time
 * is missing or AppUtil.checkOverdue reports it overdue. It also queues a SeqSaveTask, which
 * persists each new value off the calling thread. enrich calls nextSeq and writes the result under
 * "seq".
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.common.statistics.StatisticsExecutor;
import com.meituan.android.common.statistics.utils.PreferenceStore;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class SeqDataBuilder extends BaseDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class SeqDataBuilderHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first used, so the builder is built lazily and only
         * once.
         */
        public static SeqDataBuilder instance = new SeqDataBuilder();
    }

    /**
     * -1 means not yet loaded from PreferenceStore or just reset; the next nextSeq call turns it
     * into the stored value plus one, or into 0.
     */
    public volatile long seq;
    /**
     * Stored start time of the current sequence period; 0 means not yet read. It is volatile
     * because SeqSaveTask updates it on an executor thread, outside this object's lock.
     */
    public volatile long expireTime;

    public SeqDataBuilder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, accessDispatch runs instead and the
        // fields keep their Java default of 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9565924)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9565924);
            return;
        }
        this.seq = -1L;
        this.expireTime = 0;
    }

    /**
     * 保证不同线程获取的seq是递增的
     * @return seq value
     */
    public final synchronized long nextSeq() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15143435)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15143435)).longValue();
        }
        final Context context = getContext();
        // The period time is read from storage only while it is 0; after that, the in-memory value
        // is used, which SeqSaveTask may update.
        if (expireTime == 0) {
            expireTime = PreferenceStore.getInstance(context).getSeqTime();
        }
        // 无记录或已过期时重置 seq, 否则从本地存储恢复
        if ((expireTime == 0 ? true : AppUtil.checkOverdue(expireTime))) {
            this.resetSeq();
        }
        else {
            // Only the first call after start-up or a reset reads the stored value; for example, a
            // stored 41 makes this call return 42.
            if (this.seq == -1) {
                this.seq = PreferenceStore.getInstance(getContext()).getSeq();
            }
        }
        // After a reset this moves -1 to 0, so each new period begins at 0.
        this.seq++;
        final long seqValue = this.seq;
        // The value is captured under the lock, so the task persists exactly the number this call
        // returns.
        StatisticsExecutor.getInstance().execute(new SeqSaveTask(SeqDataBuilder.this, seqValue));
        return this.seq;
    }


    /**
     * Synchronized like nextSeq, which calls it while already holding the lock; Java locks are
     * reentrant, so this does not block.
     */
    public final synchronized void resetSeq() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4897268)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4897268);
        }
        else {
            // 重置 seq
            this.seq = -1;
        }
    }

    /**
     * Static accessors used by SeqSaveTask to read and update the period time; setExpireTime
     * returns the value it stored.
     */
    public static long getExpireTime(SeqDataBuilder builder) {
        return builder.expireTime;
    }

    public static long setExpireTime(SeqDataBuilder builder, long expireTime) {
        builder.expireTime = expireTime;
        return expireTime;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final JSONObject enrich(JSONObject params, JSONObject jsRequestData, JSONObject jsEvent, long ts) {
        Object[] objArr = {params, jsRequestData, jsEvent, new Long(ts)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7884066)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7884066);
        }
        // Null request data gives null back rather than a new object.
        if (jsRequestData == null) {
            return null;
        }
        try {
            // Exceptions are swallowed, so the caller always gets back the same object, with or
            // without "seq".
            jsRequestData.put("seq", this.nextSeq());
        } catch (Exception e) {
        }
        return jsRequestData;
    }


}

/*
 * Narrows the "cronetSummary" summary trace to records whose detail source is "cronetMetrics".
 * Matching records go on to the parent TrafficSummaryTrace handling. All other records are
 * dropped, including those with no detail.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CronetSummaryTrace extends TrafficSummaryTrace {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CronetSummaryTrace() {
        super("cronetSummary");
        // When PatchProxy reports a patch for this constructor, accessDispatch runs in its place.
        // Otherwise the constructor ends right after the super call.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12858544)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12858544);
    }

    @Override // com.meituan.metrics.traffic.trace.TrafficSummaryTrace, com.meituan.metrics.traffic.TrafficTrace
    public void onTrafficRecord(TrafficRecord trafficRecord, int type) {
        if (!PatchProxy.isSupport(new Object[]{trafficRecord, new Integer(type)}, this, changeQuickRedirect, 917762)) {
            // The null check on getDetail() must come first, since the source field is read from
            // the detail object.
            if (trafficRecord.getDetail() == null || !TextUtils.equals("cronetMetrics", trafficRecord.getDetail().source)) {
                return;
            }
            super.onTrafficRecord(trafficRecord, type);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{trafficRecord, new Integer(type)}, this, changeQuickRedirect, 917762);
    }
}

/*
 * Plain holder for a message: a payload, tags, a numeric type, a list of ids and string
 * parameters.
 */
package com.meituan.android.common.statistics.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class AdData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object data;
    public List<String> tags;
    public int type;
    public List<String> ids;
    public Map<String, String> params;


    /**
     * Stores the given references as they are, so later changes to the caller's lists or map show
     * through; faultNumbers becomes ids and correlationInfo becomes params.
     */
    public AdData(Object data, List<String> tags, int msgType, List<String> faultNumbers, Map<String, String> correlationInfo) {
        Object[] objArr = {data, tags, Integer.valueOf(msgType), faultNumbers, correlationInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16267032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16267032);
            return;
        }
        this.data = data;
        this.tags = tags;
        this.type = msgType;
        this.ids = faultNumbers;
        this.params = correlationInfo;
    }

}

/*
 * Extends AdData with an ad key, type, URL, parameters and tag, so one object carries both the
 * message data and the ad details to AdListener.onAdEvent.
 */
package com.meituan.android.common.statistics.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class AdRequest extends AdData{
    public static ChangeQuickRedirect changeQuickRedirect;
    public String adKey;
    public String adType;

    public String adUrl;
    public Map<String, Object> adParam;
    public String adTag;

    public AdRequest(String adKey, String adType,String adUrl,Map<String, Object> adParam,String adTag, Object data, List<String> tags, int msgType, List<String> faultNumbers, Map<String, String> correlationInfo) {
        // The superclass constructor runs first, so the AdData fields are set even when a patch
        // takes over the rest of this constructor.
        super(data, tags, msgType, faultNumbers, correlationInfo);
        Object[] objArr = {adKey, adType,adUrl, adParam,adTag,data, tags, Integer.valueOf(msgType), faultNumbers, correlationInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13314016)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13314016);
            return;
        }
        this.adKey = adKey;
        this.adType = adType;
        this.adUrl = adUrl;
        this.adParam = adParam;
        this.adTag = adTag;
    }
}

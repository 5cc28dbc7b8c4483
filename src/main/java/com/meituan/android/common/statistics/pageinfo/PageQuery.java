/*
 * Carries the criteria queryPageInfo uses to find a tracked page: a required cid, optional
 * extraData that widens the search to more pages, and a matchMode that queryPageInfo overwrites on
 * each pass.
 */
package com.meituan.android.common.statistics.pageinfo;

import com.meituan.android.common.statistics.InnerDataBuilder.ExtraDataParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class PageQuery {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cid;
    public String extraData;
    public int level;
    public int matchMode;

    public PageQuery() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1996853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1996853);
            return;
        }
        this.matchMode = 1;
        this.level = 0;
    }

    public PageQuery(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 494347)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 494347);
            return;
        }
        this.matchMode = 1;
        this.level = 0;
        if (jSONObject != null) {
            // optString gives an empty string when val_cid is missing, and queryPageInfo returns
            // null for an empty cid; extraData comes from ExtraDataParser.parse.
            this.cid = jSONObject.optString("val_cid");
            this.extraData = ExtraDataParser.parse(jSONObject);
        }
    }
}

/*
 * Holds the display state for one key: a show counter, a limit and a quota, together with the
 * TMatrixShowInfo it came from. The getters read nested show-info data and return fallbacks when
 * any level is null.
 */
package com.sankuai.waimai.touchmatrix.data;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShowRecord {
    public String key;
    public String extra;
    public TMatrixShowInfo showInfo;

    public int showCount;
    public int limit;
    public int quota;

    public int getTouchMode() {
        // Returns -1 when showInfo is missing.
        return showInfo != null ? showInfo.touchMode : -1;
    }

    public TMatrixShowInfo.ShowDetail getShowDetail() {
        // Always returns null, whatever showInfo contains.
        return null;
    }

    public String getTemplateId() {

        if (showInfo != null && showInfo.businessData != null && showInfo.businessData.modules != null) {

            List<AlertInfo.Module> modules = showInfo.businessData.modules;

            // Returns the templateId of the first module whose id is non-empty, skipping null
            // modules. If none qualifies, the result is "".
            for (AlertInfo.Module module : modules) {
                if (module != null && !TextUtils.isEmpty(module.templateId)) {
                    return module.templateId;
                }
            }
        }

        return "";
    }

    public Map<String, Object> getTraceInfo() {
        // When any level is null, this returns the immutable Collections.emptyMap(), so callers
        // must not write to the result.
        return showInfo != null && showInfo.businessData != null && showInfo.businessData.traceInfo != null ? showInfo.businessData.traceInfo : Collections.emptyMap();
    }

    public void incrementShowCount() {
        showCount++;
    }

    public boolean isShowable() {

        // Example: with limit 3 and quota 1, showCount 2 gives true and showCount 3 gives false.
        // Quota 0 or limit 0 always gives false.
        return limit > 0 && quota > 0 && showCount < limit;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

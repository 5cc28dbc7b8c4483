/*
 * Sends two kinds of diagnostic reports for dynamic tags through LogReporter. Each is built with
 * WaimaiAndroidLogBuilder under the module "dynamic_tag" and told apart by its type: one reports a
 * zero container width, the other an empty sub-tag array with the tag data attached as JSON.
 */
package com.sankuai.waimai.platform.widget.tag.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.widget.tag.api.TagData2;

import org.json.JSONObject;

/**
 * 动态标签日志
 */
public final class DynamicTagLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logZeroWidthConstraint() {
        // Each method first asks PatchProxy whether a redirect is installed; if one is, the call
        // goes to accessDispatch and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 8935392)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 8935392);
            return;
        }
        LogReporter.report(new WaimaiAndroidLogBuilder().setModule("dynamic_tag").setType("constraint_width_zero")
                .setMessage("业务传递的容器限制宽度为0").build());
    }

    public static void logEmptySubTags(TagData2 tagData) {
        if (PatchProxy.isSupport(new Object[]{tagData}, null, changeQuickRedirect, 6050423)) {
            PatchProxy.accessDispatch(new Object[]{tagData}, null, changeQuickRedirect, 6050423);
            return;
        }
        JSONObject json = new JSONObject();
        // Serialization failures are swallowed, so the report is still sent, with an extra of "{}"
        // when nothing was put.
        try {
            json.put("tagData", JsonUtils.getSerializer().toJson(tagData, TagData2.class));
        } catch (Exception ignored) {
        }
        LogReporter.report(new WaimaiAndroidLogBuilder().setModule("dynamic_tag").setType("empty_subtag_data").setExtra(json.toString())
                .setMessage("业务侧传递过来的子标签数组为空").build());
    }
}

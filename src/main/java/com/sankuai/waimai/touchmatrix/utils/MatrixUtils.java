/*
 * Static helpers for show records, context checks, string and map emptiness, and dp-to-pixel
 * conversion.
 */
package com.sankuai.waimai.touchmatrix.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.touchmatrix.data.ShowRecord;
import com.sankuai.waimai.touchmatrix.rebuild.biz.BizConfig;

import java.util.Map;

public class MatrixUtils {

    /**
     * The default bizId is used only when the record or its showInfo is null. A null bizId inside
     * showInfo is returned as is.
     */
    public static String getBizId(ShowRecord record) {
        if (record != null && record.showInfo != null) {
            return record.showInfo.bizId;
        }

        return BizConfig.getDefaultBizId();
    }

    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // A finishing or destroyed activity is invalid. Any non-null context that is not an
            // Activity counts as valid.
            return activity.isFinishing() || (activity.isDestroyed());
        }

        return false;
    }

    public static boolean isEmptyString(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        // The literal text "null" also counts as empty.
        return "null".equals(string);
    }

    public static int dp2px(Context mContext, float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isEmptyMap(Map<?,?> map) {
        return map == null || map.isEmpty();
    }
}

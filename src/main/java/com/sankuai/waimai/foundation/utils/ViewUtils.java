/*
 * Sets padding, size and margins on a View and ignores a null view; only padding goes through
 * DisplayUtils dp conversion.
 */
package com.sankuai.waimai.foundation.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View layout helpers. Padding is given in dp; sizes and margins in pixels.
 */
public class ViewUtils {

    public static void setPadding(View view, int leftDp, int topDp, int rightDp, int bottomDp) {
        if (view == null) {
            return;
        }
        // Each side is converted on its own; e.g. 8dp at density 3.0 becomes 24px.
        view.setPadding(DisplayUtils.dp2px(view.getContext(), leftDp), DisplayUtils.dp2px(view.getContext(), topDp),
                DisplayUtils.dp2px(view.getContext(), rightDp), DisplayUtils.dp2px(view.getContext(), bottomDp));
    }

    /**
     * Sets width and height on the view's layout params, making them when it has none.
     */
    public static void setLayoutSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A new plain LayoutParams has no margins, so setMargins on this view is skipped while
            // these params remain.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Calling setLayoutParams, even with the same object, is what makes the view request a new
        // layout.
        view.setLayoutParams(params);
    }

    public static void setViewSize(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    /**
     * Sets the margins when the view's layout params have margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Reassigning the params triggers the relayout that editing them in place would not.
        view.setLayoutParams(params);
    }
}

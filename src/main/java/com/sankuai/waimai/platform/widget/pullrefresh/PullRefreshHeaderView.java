/*
 * Header view that shows a pull-refresh image and reacts to the pull callbacks. The constructor
 * inflates the header layout into this frame and keeps its ImageView. onStateChanged picks the
 * image for each state, and onScroll scales the image while the pull is in state 1.
 */
package com.sankuai.waimai.platform.widget.pullrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ViewUtils;
import com.sankuai.waimai.platform.PlatformDrawableIds;
import com.sankuai.waimai.platform.PlatformResIds;
import com.sankuai.waimai.platform.PlatformViewIds;

public class PullRefreshHeaderView extends FrameLayout implements PullRefreshCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The ImageView found in the inflated layout; it is set once in initView and changed by both
     * callbacks.
     */
    public ImageView headerImage;

    public PullRefreshHeaderView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11818349)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11818349);
            return;
        }
        initView(context);
    }

    /**
     * Adds padding of 10 at top and bottom through ViewUtils, then inflates the header layout
     * attached to this view. With attach set to true, inflate returns this view, so the lookup for
     * the image searches the whole header.
     */
    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15223430)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15223430);
            return;
        }
        ViewUtils.setPadding(this, 0, 10, 0, 10);
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(PlatformResIds.wm_common_ptr_layout_header, this, true);
        headerImage = (ImageView) headerView.findViewById(PlatformViewIds.refresh_img);
    }

    @Override
    public void onStateChanged(@NonNull PullRefreshTarget target, @PullRefreshLogic.State int state, @PullRefreshLogic.State int lastState) {
        if (PatchProxy.isSupport(new Object[]{target, state, lastState}, this, changeQuickRedirect, 10537746)) {
            PatchProxy.accessDispatch(new Object[]{target, state, lastState}, this, changeQuickRedirect, 10537746);
            return;
        }
        // State 0 clears the image. States 1, 4 and 5 share the pull image, while states 2 and 3
        // each have their own. Any other value leaves the current image in place.
        switch (state) {
            case 0:
                headerImage.setImageDrawable(null);
                break;
            case 1:
            case 4:
            case 5:
                headerImage.setImageResource(PlatformDrawableIds.pull_new_image);
                break;
            case 2:
                headerImage.setImageResource(PlatformDrawableIds.pulltorefresh_center_animation);
                break;
            case 3:
                headerImage.setImageResource(PlatformDrawableIds.refreshing_center_animation);
                break;
        }
    }

    @Override
    public void onScroll(@NonNull PullRefreshTarget target, int offset, int refreshOffset, @PullRefreshLogic.State int state) {
        if (PatchProxy.isSupport(new Object[]{target, offset, refreshOffset, state}, this, changeQuickRedirect, 14929201)) {
            PatchProxy.accessDispatch(new Object[]{target, offset, refreshOffset, state}, this, changeQuickRedirect, 14929201);
            return;
        }
        // Only state 1 scales the image, so past the refresh offset or during the return
        // animations the last scale is kept. moveBy reports the scroll before it changes the
        // state, so the update that crosses the refresh offset is still scaled.
        if (state == 1) {
            // The value NumberUtils.fraction gives for offset between 0 and refreshOffset is used
            // directly as both scale factors.
            float ratio = NumberUtils.fraction(offset, 0, refreshOffset);
            // A pivot at the bottom centre makes the image grow upward from its base.
            headerImage.setPivotX(headerImage.getWidth() / 2);
            headerImage.setPivotY(headerImage.getHeight());
            headerImage.setScaleX(ratio);
            headerImage.setScaleY(ratio);
        }

    }


}

/*
 * Builds a share card view: a background image plus a wrapping row of labels. It captures the card
 * to a file through the inherited capture logic. showShareTip hides the card when there is no tip.
 * Otherwise it resets the saved flag, starts loading the tip's icon and renders the labels. Each
 * load callback sets the image, captures and saves the card, and then posts the result to the
 * caller's callback.
 */
package com.sankuai.waimai.reactnative.modules;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.config.LoadCallbacks;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoader;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.utils.ThreadUtils;
import com.sankuai.waimai.platform.widget.AutoWrapHorizontalLayout;
import com.sankuai.waimai.reactnative.DrawableRes;
import com.sankuai.waimai.reactnative.LayoutRes;
import com.sankuai.waimai.reactnative.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ShareTipView extends ShareImageCapturer {

    public ImageView imageView;
    public AutoWrapHorizontalLayout labelLayout;

    public ShareTipView(Activity context, String poiId) {
        // poiId is used as the product name for the storage directory, so each POI keeps its
        // captures separately.
        super(poiId);
        // Inflated with no parent, so the card is never attached to a window. It is drawn only
        // through captureView.
        this.targetView = context.getLayoutInflater().inflate(LayoutRes.wm_restaurant_add_friend_share_layout, null);
        this.imageView = targetView.findViewById(ResourceIds.local_share_bg);
        this.labelLayout = (AutoWrapHorizontalLayout) targetView.findViewById(ResourceIds.local_share_bottom_label_layout);
    }

    public void showShareTip(Context context, ShareTip shareTip, ArrayList<String> allowanceLabels, ArrayList<String> allowanceRestrictions, ResultCallback callback) {
        if (shareTip == null) {
            // With no tip, the card is hidden and the callback is never called.
            this.targetView.setVisibility(View.GONE);
            return;
        }
        // 重置保存状态后重新显示
        this.resetSaved();
        this.targetView.setVisibility(View.VISIBLE);
        // 加载分享图
        loadShareImage(context, shareTip.getIcon(), callback);
        // 显示分享图的同时加载标签
        renderLabels(allowanceRestrictions, allowanceLabels);
    }

    public final void renderLabels(List<String> restrictions, List<String> labels) {
        // Both lists being null or empty hides the label row.
        if (CollectionUtils.isEmpty(restrictions) && CollectionUtils.isEmpty(labels)) {
            this.labelLayout.setVisibility(View.GONE);
            return;
        }
        this.labelLayout.setVisibility(View.VISIBLE);
        // The row is cleared first because ShareLabelRenderer only appends, so labels from an
        // earlier call would otherwise remain.
        this.labelLayout.removeAllViews();

        // Restrictions are added before the other labels, so they appear first in the wrapping
        // row.
        if (!CollectionUtils.isEmpty(restrictions)) {
            ShareLabelRenderer labelRenderer = new ShareLabelRenderer(labelLayout);
            labelRenderer.addLabels(restrictions);
        }
        if (!CollectionUtils.isEmpty(labels)) {
            ShareLabelRenderer labelRenderer = new ShareLabelRenderer(labelLayout);
            labelRenderer.addLabels(labels);
        }
    }

    public final void loadShareImage(Context context, String imageUrl, ResultCallback callback) {
        // The file path is derived from the URL before loading starts, so captureAndSave in either
        // callback writes to the file for this URL.
        this.updateFilePath(imageUrl);
        ImageLoader.builder().load(imageUrl).with(context).into(new LoadCallbacks.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                // The card is captured only after the image view holds the new bitmap, so the
                // saved file includes the loaded image.
                captureAndSave();
                if (callback != null) {
                    // The result is delivered through ThreadUtils.post rather than being called
                    // directly from the loader callback.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(true);
                        }
                    }, null);
                }
            }

            @Override
            public void onFail() {
                // If loading fails, a bundled default background is used and the card is still
                // captured and saved. The callback then reports false.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.wm_restaurant_share_default_bg);
                imageView.setImageBitmap(bitmap);
                captureAndSave();
                if (callback != null) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(false);
                        }
                    }, null);
                }
            }
        });
    }
}

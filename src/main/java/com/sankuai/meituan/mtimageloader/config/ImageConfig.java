/*
 * Builder that forwards placeholder, error, listener and url straight to the ImageRequest it owns,
 * keeping only the centre-crop choice for itself. into applies that scale type to the view, then
 * hands the view to the request, which does the loading.
 */
package com.sankuai.meituan.mtimageloader.config;

import android.content.Context;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.loader.ImageRequest;

/**
 * How one image is loaded: built with Builder and sent to a view with into().
 */
public class ImageConfig {

    public static class Builder {
        public final Context context;
        public final ImageRequest request = new ImageRequest();
        public boolean centerCrop;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder placeholder(int resId) {
            request.placeholder(resId);
            return this;
        }

        public Builder error(int resId) {
            request.error(resId);
            return this;
        }

        /**
         * Scales the image to fill the view, cropping what sticks out.
         */
        public Builder centerCrop() {
            // Takes effect only in into; the request itself has no notion of scale type.
            this.centerCrop = true;
            return this;
        }

        public Builder listener(ImageLoadConfig.LoadListener listener) {
            request.listener = listener;
            return this;
        }

        public Builder load(String url) {
            request.loadUrl(url);
            return this;
        }

        public void into(ImageView target) {
            if (target != null && centerCrop) {
                // The scale type is set before the request runs, so even a placeholder is drawn
                // cropped.
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // A null target is passed on as well; ImageRequest.into returns at once for it.
            request.into(target);
        }
    }
}

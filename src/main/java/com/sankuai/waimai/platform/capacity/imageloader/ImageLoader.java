/*
 * Fetches an image from a URL as a Bitmap. The builder collects the URL and a context. into()
 * hands the request to Picasso on the main thread, and the caller's callback gets the answer. A
 * Target waiting for an answer is kept in the static set until one of its callbacks removes it, so
 * the same set is shared by all loads.
 */
package com.sankuai.waimai.platform.capacity.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.mtimageloader.config.LoadCallbacks;
import com.sankuai.waimai.platform.utils.ThreadUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads an image as a Bitmap (through Picasso): builder().load(url).with(context).into(callback).
 * The callback runs on the main thread.
 */
public class ImageLoader {
    /**
     * Picasso holds targets weakly, so pending ones are kept here until they are answered.
     */
    public static final Set<Target> pendingTargets = Collections.synchronizedSet(new HashSet<Target>());

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String url;
        public Context context;

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public void into(final LoadCallbacks.BitmapCallback callback) {
            // The application context is used so that a pending load does not hold on to an
            // Activity. When no context was given, the app-wide context is used instead.
            final Context c = context != null ? context.getApplicationContext() : AppContextProvider.getContext();
            // The URL is copied now, so calling load() again on the builder after into() does not
            // change this request.
            final String source = url;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A missing context or an empty URL is reported through onFail, and Picasso is
                    // never called.
                    if (c == null || TextUtils.isEmpty(source)) {
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Targets are compared by identity, so this removes exactly this
                            // load's entry.
                            pendingTargets.remove(this);
                            if (callback != null) {
                                callback.onSuccess(bitmap);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            pendingTargets.remove(this);
                            if (callback != null) {
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    // The target is added before Picasso gets it, so it is strongly held even if
                    // Picasso answers at once.
                    pendingTargets.add(target);
                    Picasso.with(c).load(source).into(target);
                }
            });
        }
    }
}

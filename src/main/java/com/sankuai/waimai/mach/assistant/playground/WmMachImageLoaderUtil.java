/*
 * Fetches an image URL through the shared Picasso instance and answers the given ImageTarget with
 * the bitmap or a failure. Each request gets its own Picasso Target, which stays in PENDING while
 * the request is open.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.mach.ImageLoader;
import com.sankuai.waimai.mach.ImageOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Image loader of the playground: fetches the image of an image tag with Picasso and hands it to the tag's target.
 */
public class WmMachImageLoaderUtil {
    /** Picasso holds its targets weakly, so pending ones are kept here until they are answered. */
    public static final Set<Target> PENDING = Collections.synchronizedSet(new HashSet<Target>());

    public static void load(final ImageLoader.ImageTarget imageTarget, ImageOptions options) {
        if (imageTarget == null) {
            return;
        }
        // A null options or an empty URL fails at once without any request. A null imageTarget,
        // checked above, returns with no answer at all.
        if (options == null || TextUtils.isEmpty(options.getUrl())) {
            imageTarget.onImageFailed();
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Each callback removes its own Target from the set before answering, so only
                // unanswered requests stay held.
                PENDING.remove(this);
                imageTarget.onImageLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                PENDING.remove(this);
                imageTarget.onImageFailed();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        PENDING.add(target);
        Picasso.with(ContextSingleton.getAppContext()).load(options.getUrl()).into(target);
    }
}

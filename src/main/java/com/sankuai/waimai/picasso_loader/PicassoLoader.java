/*
 * Maps each image request onto one Picasso instance built on first use. load picks the source,
 * adds the placeholder, error image, configured transformation and the request's listener, then
 * starts the request on the ImageView. Failures reach failureListener through reportFailure, both
 * from the Picasso listener set at build time and from requests with no source. reportFailure
 * turns an HTTP error message into a status code.
 */
package com.sankuai.waimai.picasso_loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig;
import com.sankuai.meituan.mtimageloader.listener.ImageLoadListener;
import com.sankuai.meituan.mtimageloader.loader.ImageRequest;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Image engine for MTImageLoader that loads through Picasso. The Picasso instance is built on the
 * first load: a memory cache of ImageLoaderConfig.getCacheSize() MB when that is set, and a
 * listener that reports failures to the ImageFailureListener.
 */
public class PicassoLoader implements ImageLoadListener {

    /**
     * May be null, in which case reportFailure does nothing.
     */
    public final ImageFailureListener failureListener;
    public Picasso picasso;

    public PicassoLoader(ImageFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    /**
     * synchronized so loads racing on the first call share one instance. The config's context is
     * preferred over the view's application context.
     */
    public synchronized Picasso getPicasso(Context context) {
        if (picasso == null) {
            Context appContext = ImageLoaderConfig.getContext() != null
                    ? ImageLoaderConfig.getContext() : context.getApplicationContext();
            Picasso.Builder builder = new Picasso.Builder(appContext);
            if (ImageLoaderConfig.getCacheSize() > 0) {
                // The size is in MB; for example, 16 gives 16 x 1024 x 1024 = 16777216 bytes. Zero
                // or less leaves Picasso's default memory cache.
                builder.memoryCache(new LruCache(ImageLoaderConfig.getCacheSize() * 1024 * 1024));
            }
            builder.loggingEnabled(ImageLoaderConfig.isDebugMode());
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    reportFailure(uri == null ? null : uri.toString(), exception);
                }
            });
            picasso = builder.build();
        }
        return picasso;
    }

    @Override
    public void load(ImageRequest request, ImageView target) {
        Picasso picasso = getPicasso(target.getContext());
        RequestCreator creator;
        // A non-empty URL is preferred over a resource id; for example, an empty url with a
        // resourceId set loads the resource.
        if (!TextUtils.isEmpty(request.url)) {
            creator = picasso.load(request.url);
        } else if (request.resourceId != 0) {
            creator = picasso.load(request.resourceId);
        } else {
            // With no source, any earlier request on this view is cancelled so it cannot later
            // replace the placeholder. The request's listener then hears -1, the same as for a
            // failed load.
            picasso.cancelRequest(target);
            if (request.placeholderResId != 0) {
                target.setImageResource(request.placeholderResId);
            }
            reportFailure(request.getSource(), new IllegalArgumentException("empty image source"));
            if (request.listener != null) {
                request.listener.onFail(-1, null);
            }
            return;
        }
        if (request.placeholderResId != 0) {
            creator.placeholder(request.placeholderResId);
        }
        if (request.errorResId != 0) {
            creator.error(request.errorResId);
        }
        final BitmapTransformation transformation = ImageLoaderConfig.getTransformation();
        if (transformation != null) {
            // key() is passed through so Picasso's cache keeps transformed results apart from
            // plain ones.
            creator.transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    return transformation.transform(source);
                }

                @Override
                public String key() {
                    return transformation.key();
                }
            });
        }
        final com.sankuai.meituan.mtimageloader.config.ImageLoadConfig.LoadListener listener = request.listener;
        if (listener == null) {
            creator.into(target);
            return;
        }
        creator.into(target, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onError() {
                // Picasso's callback carries no error details, so the listener always gets -1 and
                // null.
                listener.onFail(-1, null);
            }
        });
    }

    public void reportFailure(String url, Throwable e) {
        if (failureListener == null) {
            return;
        }
        // For example, "404 Not Found" gives 404 and "500" with no space gives 500. A message that
        // does not start with a number gives -1, and any other exception type also gives -1.
        int code = -1;
        if (e instanceof Downloader.ResponseException && e.getMessage() != null) {
            // Picasso's downloaders put the HTTP status first in the message ("404 Not Found").
            String message = e.getMessage().trim();
            int end = message.indexOf(' ');
            try {
                code = Integer.parseInt(end > 0 ? message.substring(0, end) : message);
            } catch (NumberFormatException ignored) {
                code = -1;
            }
        }
        failureListener.onFailed(url, code, e);
    }
}

/*
 * A preload job that receives a bundle and a URI and reports its outcome through the given
 * PreloadCallback.
 */
package com.sankuai.waimai.platform.preload;

import android.net.Uri;
import android.os.Bundle;

public interface PreloadRunnable<T> {
    void run(Bundle bundle, Uri uri, PreloadCallback<T> preloadCallback);
}

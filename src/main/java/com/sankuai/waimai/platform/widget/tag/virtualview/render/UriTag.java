/*
 * Pooled holder of one Uri: obtain sets it on a pooled or new instance, reset clears it, and copy
 * obtains another pooled instance pointing at the same Uri object.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.net.Uri;
import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

public class UriTag extends BaseTag {
    public static final Pools.Pool<UriTag> pool = new Pools.SynchronizedPool<>(128);

    public Uri uri;

    public static UriTag obtain(Uri uri) {
        UriTag obj = pool.acquire();
        if (obj == null) {
            obj = new UriTag();
        }
        obj.uri = uri;
        obj.setRecycled(false);
        return obj;
    }


    public UriTag copy() {
        return obtain(this.uri);
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    @Override
    public void reset() {
        this.uri = null;
    }
}

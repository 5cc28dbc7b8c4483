/*
 * Implements the b interface by reading the city id from the "city" area of d.c and handing a
 * fresh value to one registered callback whenever a listener on that area sees the key "cityId".
 */
package com.talmetia.android.wrapper.router_business;

import android.content.Context;

import com.meituan.android.mmpaas.annotation.Builder;
import com.meituan.android.mmpaas.d;
import com.meituan.android.mmpaas.j;
import com.talmetia.android.wrapper.router.RouterInitAdapter;
import com.sankuai.meituan.router.b;

public class RouterRuntime implements b {

    public final com.meituan.android.mmpaas.b store = d.c.b("city");
    /**
     * Null until a(...) is called, and the listener checks for null, so changes seen before that
     * are dropped; a later call replaces the earlier callback.
     */
    public b.a callback;

    @Builder(targetType = RouterInitAdapter.class,
            targetMethod = "setup.router",
            id = "rt",
            targetParameter = "rt")
    public RouterRuntime(Context context) {
        store.c(new j() {
            @Override
            public void a(com.meituan.android.mmpaas.b store, String key) {
                if (callback != null && "cityId".equals(key)) {
                    callback.a(getCityId());
                }
            }
        });
    }

    @Override
    public void a(b.a callback) {
        this.callback = callback;
    }

    @Override
    public long getCityId() {
        Long cityId = store.a("cityId", -1L);
        return cityId;
    }
}

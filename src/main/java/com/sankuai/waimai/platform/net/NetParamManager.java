/*
 * Gives one lazily created instance that builds the common parameters through CommonParams for a
 * given path, signed or not.
 */
package com.sankuai.waimai.platform.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The common request parameters for callers outside the network stack.
 */
public class NetParamManager {
    public static volatile NetParamManager instance;

    /**
     * Double-checked locking on the volatile field: the second null check under the lock stops two
     * racing first callers from making two instances.
     */
    public static NetParamManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetParamManager.class) {
                if (instance == null) {
                    instance = new NetParamManager();
                }
            }
        }
        return instance;
    }

    /**
     * A copy of the common parameters for a request to path, signed when withSign is set.
     */
    public Map<String, String> getCommonParams(Context context, String path, boolean withSign) {
        // Wrapping the result in a new HashMap gives the caller its own map, so adding or removing
        // entries does not touch the map CommonParams returned.
        return new HashMap<>(CommonParams.create(context).buildParamsWithSign(context, path, withSign));
    }
}

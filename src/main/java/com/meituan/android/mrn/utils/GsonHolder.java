/*
 * Lazily creates one shared Gson that writes long values as JSON strings; the builder stays
 * exposed, so settings added to it take effect only if made before the first getGson or followed
 * by buildGson.
 */
package com.meituan.android.mrn.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

public class GsonHolder {

    public Gson gson;
    public GsonBuilder gsonBuilder;
    public static GsonHolder sInstance;
    
    public GsonHolder() {
        gsonBuilder = new GsonBuilder();
    }
    
    public synchronized static GsonHolder getInstance() {
        if (sInstance == null) {
            sInstance = new GsonHolder();
        }
        return sInstance;
    }
    
    public Gson getGson() {
        if(gson == null){
            buildGson();
        }
        return gson;
    }

    public void buildGson(){
        gson = gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING).create();
    }

}

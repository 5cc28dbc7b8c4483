/*
 * Sends named events from native code to JavaScript listeners through React Native's
 * RCTDeviceEventEmitter, with either an array payload or a map payload. Both methods do nothing
 * when the ReactContext is null, and they log any exception thrown while emitting instead of
 * passing it to the caller. Every method first lets PatchProxy substitute a registered
 * replacement.
 */
package com.sankuai.health.doctor.utils;

import com.dianping.judas.util.ExceptionLogger;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReactEventEmitter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void emitArrayEvent(ReactContext reactContext, String eventType, WritableArray data) {
        Object[] objArr = {reactContext, eventType, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2810687)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2810687);
            return;
        }
        // A null context leaves no React instance to send to, so the event is dropped without any
        // log.
        if (reactContext != null) {
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventType, data);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }

    public static void emitMapEvent(ReactContext reactContext, String eventType, WritableMap data) {
        Object[] objArr = {reactContext, eventType, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8098825)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8098825);
            return;
        }
        if (reactContext != null) {
            // Same path as emitArrayEvent; JavaScript subscribers registered under eventType
            // receive the map as the event payload.
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventType, data);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }
}

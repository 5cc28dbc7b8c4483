/*
 * Exposes the React Native module MRNDebuggerBridge, through which JavaScript reports call data
 * for debugging. One method appends raw JS function-call batches to a static list on DebugCallLog.
 * The other unpacks native call entries and passes each entry's module id, method id and timestamp
 * to ModuleCallRecorder, but only while the remote debugger flag read through
 * DebuggerBridgeManager is set.
 */
package com.meituan.android.mrn.debug.websocket;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.debug.DebugKitSwitch;
import com.meituan.android.mrn.debug.websocket.message.ModuleCallRecorder;
import com.meituan.android.mrn.debug.websocket.model.DebugCallLog;
import com.meituan.android.mrn.utils.MRNArrayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NumberParseUtils;

import java.util.HashMap;
import java.util.Iterator;

public class MRNDebuggerBridgeModule extends ReactContextBaseJavaModule {

  public static ChangeQuickRedirect changeQuickRedirect;

  public MRNDebuggerBridgeModule(ReactApplicationContext context) {
    super(context);
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6067645)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6067645);
    }
  }

  @Override
  public String getName() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6848900)
        ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6848900)
        : "MRNDebuggerBridge";
  }

  /**
   * Drops the batch when debugging is disabled for the app or when the array is null or empty.
   * Unlike logNativeCalls, it does not check the remote debugger flag, and batches are stored as
   * the ReadableArray objects passed in.
   */
  @ReactMethod
  public void logJSFunctionCallInfos(ReadableArray readableArray) {
    Object[] objArr = {readableArray};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10482581)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10482581);
      return;
    }
    if (!DebugKitSwitch.isDebugDisabled(getReactApplicationContext()) && readableArray != null && readableArray.size() > 0) {
      DebugCallLog.jsFunctionCallInfos.add(readableArray);
    }
  }

  @ReactMethod
  public void logNativeCalls(String str, ReadableArray readableArray) {
    Object[] objArr = {str, readableArray};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10795435)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10795435);
      return;
    }
    // Entries are recorded only when debugging is allowed, the panel flag is on and the array is
    // non-empty; null entries inside the array are skipped.
    if (!DebugKitSwitch.isDebugDisabled(getReactApplicationContext()) && DebuggerBridgeManager.isRemoteDebuggerEnabled() && readableArray != null && readableArray.size() > 0) {
      Iterator it = MRNArrayUtils.toList(readableArray).iterator();
      while (it.hasNext()) {
        Object next = it.next();
        if (next != null) {
          Gson gson = new Gson();
          // Each entry is round-tripped through JSON into a string map, so every field can be read
          // the same way whatever its original type.
          HashMap<String, String> hashMap = (HashMap) gson.fromJson(gson.toJson(next), new TypeToken<HashMap<String, String>>() {
          }.getType());
          // Each value is parsed as a double, with -1.0 as the fallback given to parseDouble, and
          // then truncated. Example: moduleID "3.0" gives 3, and timestamp "1.5E12" gives
          // 1500000000000.
          ModuleCallRecorder.record((int) NumberParseUtils.parseDouble(hashMap.get("moduleID"), -1.0d), (int) NumberParseUtils.parseDouble(hashMap.get("methodID"), -1.0d), (long) NumberParseUtils.parseDouble(hashMap.get("timestamp"), -1.0d));
        }
      }
    }
  }
}

/*
 * Lets React Native JavaScript request an upgrade check through the module named MEDMRNUpdate.
 * requestUpgradeInfo passes two true flags and a callback to UpgradeManager.J().C. The promise is
 * settled only inside that callback, and always with a boolean.
 */
package com.sankuai.health.doctor.bridge.common;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.a;
import com.meituan.android.upgrade.d;
import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.ToastUtils;

@ReactModule(name = MEDMRNUpdate.MODULE_NAME)
public class MEDMRNUpdate extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MEDMRNUpdate";

    public MEDMRNUpdate(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void requestUpgradeInfo(final Promise promise){
        // Nothing settles the promise in this method itself; it stays pending until the callback's
        // a() or b() runs.
        UpgradeManager.J().C(true, true, new a() {
            @Override
            public void a(VersionInfo versionInfo, boolean popupPages) {
                // The toast appears only when this call returns false for the received
                // versionInfo. Otherwise this callback shows nothing. JavaScript hears whether an
                // upgrade is offered.
                if(!UpgradeManager.J().y(versionInfo,false)){
                    ToastUtils.showToast(AppNavigator.getContext(), "已是最新版本");
                    promise.resolve(false);
                } else {
                    promise.resolve(true);
                }
            }
            @Override
            public void b(d updateResult) {
                // This branch always shows the same toast and resolves false, so JavaScript cannot
                // tell it apart from the false answer in a().
                ToastUtils.showToast(AppNavigator.getContext(), "已是最新版本");
                promise.resolve(false);
            }
        });
    }
}

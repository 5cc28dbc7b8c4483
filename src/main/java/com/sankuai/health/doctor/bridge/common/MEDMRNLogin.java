/*
 * Exposes login operations to React Native JavaScript under the name MEDMRNLogin. logout hands a
 * callback object to EPassportSdkManager.logout, and the JS promise is settled from that
 * callback's a() or b(). a() calls LoginHelper.logout and PikePushManager's unbindTag before
 * resolving with code "0"; b() rejects with code "-1". getLoginInfo reads the current account from
 * AccountManager and LoginHelper and flattens it into one map, with roles as an array of small
 * maps.
 */
package com.sankuai.health.doctor.bridge.common;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.j;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.platform.pike.PikePushManager;

import java.util.List;

@ReactModule(name = MEDMRNLogin.MODULE_NAME)
public class MEDMRNLogin extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MEDMRNLogin";

    public MEDMRNLogin(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void logout(final Promise promise) {
        // The promise is captured by the callback, so it is settled later from a() or b(), not
        // when logout returns.
        EPassportSdkManager.logout(getReactApplicationContext(), new j() {
            @Override
            public void a() {
                // Both local calls run before resolve, so JavaScript sees success only after they
                // return.
                LoginHelper.logout();
                PikePushManager.getInstance().unbindTag();
                final WritableMap map = new WritableNativeMap();
                map.putString("code", "0");
                map.putString("message", "登出成功");
                promise.resolve(map);
            }

            @Override
            public void b(String errorMessage) {
                WritableMap map = new WritableNativeMap();
                map.putString("code", "-1");
                map.putString("message", "登出失败");
                // The message passed to b() becomes the Error's message, and the code/message map
                // goes along as userInfo.
                promise.reject(new Error(errorMessage), map);
            }
        });
    }

    @ReactMethod
    public void getLoginInfo(Promise promise) {
        MEDAccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("name", accountInfo.name);
        writableMap.putString("hospitalName", accountInfo.hospitalName);
        writableMap.putString("hospitalId", accountInfo.hospitalId);
        // doctorId here comes from AccountManager.getDoctorId, not from the account info object;
        // each role below carries its own doctorId.
        writableMap.putString("doctorId", AccountManager.getInstance().getDoctorId());

        WritableArray roleList = Arguments.createArray();
        List<MEDAccountInfo.Role> roles = accountInfo.roleList;
        // A null role list still yields an empty roleList array, so the key is always present for
        // JavaScript.
        if (roles != null) {
            for (MEDAccountInfo.Role role : roles) {
                WritableMap roleMap = Arguments.createMap();
                roleMap.putString("doctorId", role.doctorId);
                // String.valueOf turns the role type into text, so a roleType of 3 arrives in
                // JavaScript as "3".
                roleMap.putString("roleType", String.valueOf(role.roleType));
                roleList.pushMap(roleMap);
            }
        }
        writableMap.putArray("roleList", roleList);
        writableMap.putString("accountType", accountInfo.accountType);
        writableMap.putString("accountId", accountInfo.accountId);
        // The token comes from LoginHelper rather than the account info object.
        writableMap.putString("token", LoginHelper.getToken());
        promise.resolve(writableMap);
    }
}

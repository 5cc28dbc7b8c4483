/*
 * Answers JavaScript-bridge calls from the web container by replying through the delegate passed
 * into each handler. The device fingerprint and the user identity are read from app-wide
 * singletons at call time, so every reply reflects the current login state. Logout goes through
 * the passport SDK and replies only once the SDK reports back, either by success or by failure.
 * Several other handlers reply at once with a default-constructed result object.
 */
package com.sankuai.health.doctor.knb;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.dianping.titansmodel.d;
import com.dianping.titansmodel.e;
import com.dianping.titansmodel.i;
import com.dianping.titansmodel.k;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.j;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.DeviceInfoHolder;

public class DoctorJsbPerformer extends AbstractJSBPerformer {
    /**
     * Written into errorCode of logout results: 0 when the SDK reports success, -1 when it reports
     * failure.
     */
    private static final int SUCCESS_CODE = 0;
    private static final int ERROR_CODE = -1;


    @Override
    public void getFingerprint(com.dianping.titansmodel.apimodel.c param,
                               final IJSHandlerDelegate<e> delegate) {
        // Read from DeviceInfoHolder on every call rather than kept in this class, so the page
        // always gets the holder's current value.
        String fingerprint = DeviceInfoHolder.getInstance().getDeviceFingerprint();
        e possitionjsbmodel = new e();
        possitionjsbmodel.a = fingerprint;
        delegate.successCallback(possitionjsbmodel);
    }

    @Override
    public void getUserInfo(final IJSHandlerDelegate<k> delegate) {
        // Collects the uuid, the local OneId, the login token, the business account id, the doctor
        // id, the account name and the account type into one result object.
        final AccountJsResult result = new AccountJsResult();
        result.uuid = CommonParams.getUuid();
        result.b = OneIdHandler.getInstance(com.meituan.android.singleton.c.b()).getLocalOneId();
        result.d = LoginHelper.getToken();
        result.a = LoginHelper.getBizAccountId();
        // Looked up once here and used for both the account name and the account type below.
        MEDAccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        result.doctorId = AccountManager.getInstance().getDoctorId();
        result.j = accountInfo.name;
        result.accountType = accountInfo.accountType;
        // The reply is sent synchronously, before this method returns.
        delegate.successCallback(result);
    }

    @Override
    public void bind(com.dianping.titansmodel.apimodel.a param, IJSHandlerDelegate<com.dianping.titansmodel.b> iJSHandlerDelegate) {
        // Replies success with an empty default object, so the page's call completes but carries
        // no data; getCityInfo, login, share and uploadPhoto reply the same way.
        iJSHandlerDelegate.successCallback(new com.dianping.titansmodel.b());
    }

    @Override
    public void getCityInfo(IJSHandlerDelegate<d> iJSHandlerDelegate) {
        iJSHandlerDelegate.successCallback(new d());
    }

    @Override
    public void login(IJSHandlerDelegate<com.dianping.titansmodel.h> iJSHandlerDelegate) {
        iJSHandlerDelegate.successCallback(new com.dianping.titansmodel.h());
    }

    @Override
    public void logout(final IJSHandlerDelegate<com.dianping.titansmodel.h> delegate) {
        // The logout is asynchronous: this method returns before any reply, and exactly one of the
        // two callbacks below answers the page.
        EPassportSdkManager.logout(AppNavigator.getContext(), new j() {
            @Override
            public void a() {
                com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                result.errorCode = SUCCESS_CODE;
                result.errorMsg = "登出成功";
                // The page is answered first, and only after that is the local login state cleared
                // through LoginHelper.
                delegate.successCallback(result);
                LoginHelper.logout();
            }

            @Override
            public void b(String s) {
                com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                result.errorCode = ERROR_CODE;
                result.errorMsg = "登出失败";
                // The SDK's error message is not passed on, and local login state is left as it
                // was.
                delegate.failCallback(result);
            }
        });
    }

    @Override
    public void pay(com.dianping.titansmodel.apimodel.e param, IJSHandlerDelegate<Object> iJSHandlerDelegate) {

    }

    @Override
    public void share(com.dianping.titansmodel.apimodel.f param, IJSHandlerDelegate<i> iJSHandlerDelegate) {
        iJSHandlerDelegate.successCallback(new i());
    }

    @Override
    public void uploadPhoto(com.dianping.titansmodel.apimodel.g param,
                            IJSHandlerDelegate<com.dianping.titansmodel.j> iJSHandlerDelegate) {
        iJSHandlerDelegate.successCallback(new com.dianping.titansmodel.j());
    }
}

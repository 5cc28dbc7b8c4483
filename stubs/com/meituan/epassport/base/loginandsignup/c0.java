// Stand-in for the EPassport SDK (com.meituan.epassport.base.loginandsignup): the SMS-code login presenter
// (d = send the code, q0 = check the code and sign in), answering its view d0 on the calling thread.
package com.meituan.epassport.base.loginandsignup;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.a;
import com.meituan.epassport.base.network.model.TokenBaseModel;

public class c0 {
    private d0 view;

    public c0(d0 view) {
        this.view = view;
    }

    public void d(int countryCode, String mobile) {
        d0 v = view;
        if (v == null) {
            return;
        }
        v.N1();
        try {
            EPassportSdkManager.sendSmsCode(countryCode, mobile);
        } catch (a e) {
            v.C1();
            v.b(e);
            return;
        }
        v.C1();
        v.c();
    }

    public void q0(int countryCode, String mobile, String code) {
        d0 v = view;
        if (v == null) {
            return;
        }
        v.N1();
        TokenBaseModel model;
        try {
            model = EPassportSdkManager.loginWithSmsCode(countryCode, mobile, code);
        } catch (a e) {
            v.C1();
            v.E1(e);
            return;
        }
        v.C1();
        v.q2(model);
    }

    public void onPause() {
    }

    /** The view is dropped; later calls answer nothing. */
    public void onDestroy() {
        view = null;
    }
}

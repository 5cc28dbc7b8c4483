// Stand-in for the EPassport SDK (com.meituan.epassport.base.login): the account/password login presenter
// (Y = check the password and sign in), answering its view n0 on the calling thread.
package com.meituan.epassport.base.login;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.a;
import com.meituan.epassport.base.network.model.TokenBaseModel;

public class f0 {
    private n0 view;

    public f0(n0 view) {
        this.view = view;
    }

    /** The third argument is taken as the callers give it (false) and changes nothing here. */
    public void Y(String account, String password, boolean flag) {
        n0 v = view;
        if (v == null) {
            return;
        }
        v.N1();
        TokenBaseModel model;
        try {
            model = EPassportSdkManager.loginWithPassword(account, password);
        } catch (a e) {
            v.C1();
            v.C0(e);
            return;
        }
        v.C1();
        v.B(model);
    }

    public void onPause() {
    }

    /** The view is dropped; later calls answer nothing. */
    public void onDestroy() {
        view = null;
    }
}

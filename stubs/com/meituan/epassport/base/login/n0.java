// Stand-in for the EPassport SDK (com.meituan.epassport.base.login): the view of the account/password login presenter f0.
package com.meituan.epassport.base.login;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

public interface n0 {
    FragmentActivity a();

    /** Signed in. */
    void B(TokenBaseModel model);

    void n(Throwable e);

    /** Sign-in refused or failed. */
    void C0(Throwable e);

    void w2(String account);

    void h1(AccountInfoNew accountInfo, String verifyCode);

    void S1(MobileInfoNew mobileInfo, MobileSwitchResponse response, String account, String type);

    void C();

    void c();

    void b(Throwable e);

    /** Hide the loading state. */
    void C1();

    /** Show the loading state. */
    void N1();

    void e();

    void f(Throwable e);
}

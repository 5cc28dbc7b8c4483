// Stand-in for the EPassport SDK (com.meituan.epassport.base.loginandsignup): the view of the SMS-code login presenter c0.
package com.meituan.epassport.base.loginandsignup;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

public interface d0 {
    FragmentActivity a();

    /** Hide the loading state. */
    void C1();

    /** Show the loading state. */
    void N1();

    /** Signed in. */
    void q2(TokenBaseModel model);

    /** Sign-in refused or failed. */
    void E1(Throwable e);

    /** SMS code sent. */
    void c();

    /** Sending the SMS code failed. */
    void b(Throwable e);

    void y1(MobileInfoNew info, MobileSwitchResponse response, boolean gotoFail, String bindMobile);

    void e();

    void f(Throwable e);
}

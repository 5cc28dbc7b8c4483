// Stand-in for the EPassport SDK (com.meituan.epassport.base.plugins.callbacks): the host's hooks into the SDK login
// screen; each answers whether it handled the event (false here: not handled).
package com.meituan.epassport.base.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.model.TokenBaseModel;

public abstract class a {
    public boolean l(FragmentActivity activity) {
        return false;
    }

    /** Sign-up asked for. */
    public boolean j(FragmentActivity activity) {
        return false;
    }

    /** Forgotten password. */
    public boolean i(FragmentActivity activity) {
        return false;
    }

    /** Forgotten account and password. */
    public boolean a(FragmentActivity activity) {
        return false;
    }

    public boolean b(FragmentActivity activity, String actionName) {
        return false;
    }

    /** Signed in. */
    public boolean e(FragmentActivity activity, TokenBaseModel model) {
        return false;
    }

    /** Signed in, with a code and message. */
    public boolean f(FragmentActivity activity, TokenBaseModel model, int code, String message) {
        return false;
    }

    /** Sign-in failed. */
    public boolean d(FragmentActivity activity, Throwable t) {
        return false;
    }
}

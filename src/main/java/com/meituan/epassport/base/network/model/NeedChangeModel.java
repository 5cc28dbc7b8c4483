/*
 * Six independent boolean flags saying which account details must be changed or bound: login,
 * name, contact, password, a mobile binding and a repetition flag. Each has a plain getter and
 * setter. A new instance has every flag false, since Java defaults boolean fields to false. It is
 * held by TokenBaseModel.needChange.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class NeedChangeModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The flags are public, so they can be read or written directly as well as through the
     * accessors below.
     */
    public boolean needChangeLogin;
    public boolean needChangeName;
    public boolean needChangeContact;
    public boolean needChangePassword;
    public boolean needBindMobile;
    public boolean needChangeRepetition;

    public boolean isNeedChangeLogin() {
        return needChangeLogin;
    }

    public boolean isNeedChangeName() {
        return needChangeName;
    }

    public boolean isNeedChangeContact() {
        return needChangeContact;
    }

    public boolean isNeedChangePassword() {
        return needChangePassword;
    }

    public boolean isNeedChangeRepetition() {
        return needChangeRepetition;
    }

    public boolean isNeedBindMobile() {
        return needBindMobile;
    }

    public void setNeedChangeLogin(boolean needChangeLogin) {
        this.needChangeLogin = needChangeLogin;
    }

    public void setNeedChangeName(boolean needChangeName) {
        this.needChangeName = needChangeName;
    }

    public void setNeedChangeContact(boolean needChangeContact) {
        this.needChangeContact = needChangeContact;
    }

    public void setNeedChangePassword(boolean needChangePassword) {
        this.needChangePassword = needChangePassword;
    }

    public void setNeedChangeRepetition(boolean needChangeRepetition) {
        this.needChangeRepetition = needChangeRepetition;
    }

    public void setNeedBindMobile(boolean needBindMobile) {
        this.needBindMobile = needBindMobile;
    }
}

/*
 * Second-verification data: a verification type, a request code and a secondVerify flag, stored in
 * DataBaseModel.needVerify and so reachable from every response model. The accessors only read or
 * replace fields; secondVerify starts false and both strings start null.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 二次验证对应的类
 */
@Keep
public class NeedVerify implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String verifyType;
    public String verifyRequestCode;
    public boolean secondVerify;

    public String getVerifyType() {
        return verifyType;
    }

    public String getVerifyRequestCode() {
        return verifyRequestCode;
    }

    public boolean isSecondVerify() {
        return secondVerify;
    }

    public void setSecondVerify(boolean secondVerify) {
        this.secondVerify = secondVerify;
    }
    
    public void setVerifyRequestCode(String verifyRequestCode) {
        this.verifyRequestCode = verifyRequestCode;
    }
    
    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}

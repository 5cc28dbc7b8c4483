package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class DataBaseModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*手机号*/
    public String mobile;

    /*ticket*/
    public String ticket;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * This setter and the getter below are spelled "Verity" while the field is needVerify, so
     * callers must use these method names.
     */
    public void setNeedVerity(NeedVerify needVerify) {
        this.needVerify = needVerify;
    }

    public NeedVerify getNeedVerity() {
        return needVerify;
    }

    /**
     * 二次验证数据类
     * 服务端返回
     */
    public NeedVerify needVerify;

    /**
     * Elicense二维码信息
     */
    public ElicenseQrCode elicenseQrCode;

    public ElicenseQrCode getElicenseQrCode() {
        return elicenseQrCode;
    }

    public void setElicenseQrCode(ElicenseQrCode elicenseQrCode) {
        this.elicenseQrCode = elicenseQrCode;
    }


}

/*
 * Extends DataBaseModel with an access token, the account info in bizAcct and a NeedChangeModel of
 * required changes; MobileSwitchResponse and NormalResponse build on it. Accessors only read or
 * replace these fields, so each is null until set.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TokenBaseModel extends DataBaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Token信息
     * 服务端返回
     */
    public AccessToken accessToken;

    /**
     * 账户信息
     * 服务端返回
     */
    public AccountInfo bizAcct;

    /**
     * 需要修改的信息
     * 服务端返回
     */
    public NeedChangeModel needChange;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public AccountInfo getBizAcct() {
        return bizAcct;
    }

    public NeedChangeModel getNeedChange() {
        return needChange;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setBizAcct(AccountInfo bizAcct) {
        this.bizAcct = bizAcct;
    }

    public void setNeedChange(NeedChangeModel needChange) {
        this.needChange = needChange;
    }
}

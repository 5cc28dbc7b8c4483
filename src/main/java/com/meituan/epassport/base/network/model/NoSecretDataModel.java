package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class NoSecretDataModel extends DataBaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 账户信息
     * 服务端返回
     */
    public NoSecretAccountInfo bizAccount;

    public NoSecretAccountInfo getBizAccount() {
        return bizAccount;
    }

    @Keep
    public class NoSecretAccountInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String loginPhone;
        public String login;
        public String contact;
        /**
         * Primitive int, so an unset id reads as 0, not null.
         */
        public int id;
        public String name;

        public String getLoginPhone() {
            return loginPhone;
        }

        public String getLogin() {
            return login;
        }

        public String getContact() {
            return contact;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

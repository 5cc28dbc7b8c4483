// Stand-in for the EPassport SDK (com.meituan.epassport.base.network.model): the business account of a sign-in.
package com.meituan.epassport.base.network.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public int id;
    public String login;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }
}

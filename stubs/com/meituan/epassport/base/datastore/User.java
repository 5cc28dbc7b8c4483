// Stand-in for the EPassport SDK (com.meituan.epassport.base.datastore): the signed-in business account the SDK keeps.
package com.meituan.epassport.base.datastore;

import java.io.Serializable;

public class User implements Serializable {
    private final int bizAcctId;
    private final String login;

    public User(int bizAcctId, String login) {
        this.bizAcctId = bizAcctId;
        this.login = login;
    }

    public int getBizAcctId() {
        return bizAcctId;
    }

    public String getLogin() {
        return login;
    }
}

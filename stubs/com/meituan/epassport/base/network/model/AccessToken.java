// Stand-in for the EPassport SDK (com.meituan.epassport.base.network.model): the access token of a sign-in.
package com.meituan.epassport.base.network.model;

import java.io.Serializable;

public class AccessToken implements Serializable {
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

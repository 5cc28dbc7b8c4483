// Stand-in for the Meituan passport SDK (com.meituan.passport.pojo): a signed-in user.
package com.meituan.passport.pojo;

import java.io.Serializable;

public class User implements Serializable {
    public long id;
    public String token;
}

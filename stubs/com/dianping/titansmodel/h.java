// Stand-in for the Titans model beans (com.dianping.titansmodel): the answer of the page bridge calls "login" and "logout".
package com.dianping.titansmodel;

public class h {
    public int errorCode;
    public String errorMsg;
}

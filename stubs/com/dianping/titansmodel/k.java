// Stand-in for the Titans model beans (com.dianping.titansmodel): the answer of the page bridge call "getUserInfo".
package com.dianping.titansmodel;

public class k {
    /** User id. */
    public String a;
    /** Union id. */
    public String b;
    /** Login token. */
    public String d;
    /** User name. */
    public String j;
}

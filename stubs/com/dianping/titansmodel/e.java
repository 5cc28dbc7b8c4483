// Stand-in for the Titans model beans (com.dianping.titansmodel): the answer of the page bridge call "getFingerprint".
package com.dianping.titansmodel;

public class e {
    /** The device fingerprint. */
    public String a;
}

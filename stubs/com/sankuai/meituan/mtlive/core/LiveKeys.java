// Stand-in for the Meituan live SDK (com.sankuai.meituan.mtlive.core): names of the SDK's feature switches.
package com.sankuai.meituan.mtlive.core;

public class LiveKeys {
    public static final String XPLAYER = "xplayer";
}

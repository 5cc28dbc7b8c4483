/*
 * Holds process-wide static settings that other code reads directly; buildShareUrl, for example,
 * reads channel and trackExtra.
 */
package com.meituan.android.base;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseConfig {
    public static String source = "0";
    public static String platform = "0";
    @Deprecated
    public static String trackExtra = "";
    /**
     * channel starts null, so a URL built before it is set carries the text null after C.
     */
    public static String channel;
    public static String groupName = "group";

    public static String extraInfo = "";

    public static String sessionId;

    public static String deviceId;

    public static String userId;

    public static ChangeQuickRedirect changeQuickRedirect;
}

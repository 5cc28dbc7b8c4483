/*
 * Adds share tracking parameters to a URL. buildShareUrl builds the utm_term value from fixed
 * letters, BaseConfig.channel, the share action, the share channel and a track id from
 * buildTrackId. buildTrackId joins the current time, BaseConfig.trackExtra and randomDigits. Each
 * method first asks PatchProxy.isSupport and, when it accepts, returns accessDispatch's result
 * without running the body.
 */
package com.meituan.android.base.share;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ShareUrlBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String buildShareUrl(String url, String shareAction, String shareChannel) {
        Object[] args = {url, shareAction, shareChannel};
        ChangeQuickRedirect changeQuickRedirect = ShareUrlBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13117193)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13117193);
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Example: with channel "x", action "share" and shareChannel "wx", the value is
        // AandroidBgroupCxDshareEwx followed by G and the track id.
        StringBuilder value = new StringBuilder("A").append("android")
                .append("B").append("group")
                .append("C").append(BaseConfig.channel)
                .append("D").append(shareAction)
                .append("E").append(shareChannel)
                .append("G").append(buildTrackId())
                ;

        // The check runs contains on the whole URL string, so a key found anywhere, even inside
        // another parameter's value, stops that parameter from being added.
        if (!url.contains("utm_term")) {
            builder.appendQueryParameter("utm_term", value.toString());
        }
        if (!url.contains("utm_source")) {
            builder.appendQueryParameter("utm_source", "appshare");
        }
        if (!url.contains("utm_medium")) {
            builder.appendQueryParameter("utm_medium", "androidweb");
        }
        // Uri.Builder percent-encodes the appended values when it rebuilds the string.
        url = builder.toString();
        return url;
    }

    public static String randomDigits() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareUrlBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4489673)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4489673);
        }
        StringBuilder sbResult = new StringBuilder();
        Random rd = new Random();
        // Three independent digits from 0 to 9, so the result runs from "000" to "999" and keeps
        // leading zeros.
        for (int i = 0; i < 3; i++) {
            sbResult.append(rd.nextInt(10));
        }
        return sbResult.toString();
    }

    // 时间戳 + trackExtra（为空时补 64 个 0）+ 3 位随机数
    public static String buildTrackId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareUrlBuilder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6794155)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6794155);
        }
        StringBuilder sb = new StringBuilder();
        // Gives a 14-digit timestamp, year through seconds, with no separators, in the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sb.append(sdf.format(new Date()));
        // A null or empty trackExtra falls through to the zero padding. Whitespace-only text is
        // appended as it is.
        if (!TextUtils.isEmpty(BaseConfig.trackExtra) && BaseConfig.trackExtra.length() > 0) {
            sb.append(BaseConfig.trackExtra);
        } else {
            char zeroChar = '0';
            for (int i = 0; i < 64; i++) {
                sb.append(zeroChar);
            }
        }
        // With no trackExtra the id is 14 + 64 + 3 = 81 characters long.
        sb.append(randomDigits());
        return sb.toString();
    }
}

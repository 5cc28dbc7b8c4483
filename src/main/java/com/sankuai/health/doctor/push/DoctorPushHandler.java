/*
 * Supplies the launcher, push and transparent-color resources that the push wrapper base handler
 * asks for, and handles each incoming push payload by passing its badge count to BadgeManager.
 */
package com.sankuai.health.doctor.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.talmetia.android.wrapper.push.BasePushHandler;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.push.badge.BadgeManager;
import com.sankuai.health.doctor.utils.AppNavigator;

import org.json.JSONObject;

public class DoctorPushHandler extends BasePushHandler {
    public DoctorPushHandler(Context context) {
        super(context);
    }

    @Override
    public int getSmallIconRes() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getColorRes() {
        return R.color.transparent;
    }

    @Override
    public int getLargeIconRes() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ic_push_white;
    }

    @Override
    public void handlePushExtras(NotificationCompat.Builder notificationBuilder, String nId, JSONObject pushJsonObject, int pushFrom, Intent intent) {
        if (pushJsonObject != null) {
            try {
                // optInt yields 0 when badgeNumShow is missing or is not a number, so such a
                // payload sets the badge to 0 rather than leaving it as it was. The builder, id,
                // source and intent are left untouched.
                int number  = pushJsonObject.optInt("badgeNumShow");
                BadgeManager.getInstance(AppNavigator.getContext()).updateBadge(number);
            }catch (Exception e){
                Log.d("MEDPush badge error",pushJsonObject.toString());
            }
        }
    }
}

/*
 * Broadcast receiver that reacts only to the com.dianping.dpmtpush.RECEIVE_TOKEN action, writing
 * the string returned by g.f(context) to the error log. Intents with any other action are ignored.
 * A patch registered for onReceive replaces the whole check.
 */
package com.sankuai.health.doctor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 获取推送Token的接收器
 */
public class MEDPushTokenReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect = MEDPushTokenReceiver.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2741652)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2741652);
        } else if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(intent.getAction())) {
            Log.e("med push receive token", com.dianping.base.push.pushservice.g.f(context));
        }
    }
}

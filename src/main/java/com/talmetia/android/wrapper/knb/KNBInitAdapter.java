/*
 * Static factories that the web container setup calls: one returns the app's JS bridge performer,
 * the other an environment whose getters read the uuid and the user id from app helpers.
 */
package com.talmetia.android.wrapper.knb;

import android.content.Context;

import com.dianping.titansadapter.AbstractJSBPerformer;
import com.sankuai.health.doctor.knb.DoctorJsbPerformer;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.meituan.android.knb.KNBWebManager;

/**
 * Supplies what KNBWebManager.init needs: the app's bridge performer and the environment the web
 * container reads the device and user from.
 */
public class KNBInitAdapter {

    /** A new performer on each call. */
    public static AbstractJSBPerformer getAbstractJSBPerformer() {
        return new DoctorJsbPerformer();
    }

    /** Values are read on each call, so a later login or uuid change is seen. */
    public static KNBWebManager.IEnvironment getIEnvironment(Context context) {
        // The anonymous class stores no values; each getter queries CommonParams or LoginHelper
        // when the container asks.
        return new KNBWebManager.IEnvironment() {
            @Override
            public String getUUID() {
                return CommonParams.getUuid();
            }

            @Override
            public String getUserId() {
                // The empty string is the fallback handed to LoginHelper.
                return LoginHelper.getUserIdOrDefault("");
            }
        };
    }
}

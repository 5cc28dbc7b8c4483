// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb.base): drives one activity's web container through the activity's lifecycle.
package com.sankuai.meituan.android.knb.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.sankuai.meituan.android.knb.KNBWebCompat;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class AbsActivityDelegate {
    /** One web container per activity: every delegate made for the same activity shares it. */
    private static final Map<Activity, KNBWebCompat> COMPATS = new WeakHashMap<>();

    public final Activity mActivity;
    public KNBWebCompat mKnbWebCompat;

    public AbsActivityDelegate(Activity activity, ActionBar actionBar) {
        this.mActivity = activity;
        synchronized (COMPATS) {
            KNBWebCompat compat = COMPATS.get(activity);
            if (compat == null) {
                compat = new KNBWebCompat(activity);
                COMPATS.put(activity, compat);
            }
            this.mKnbWebCompat = compat;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (mKnbWebCompat.getWebView() != null) {
            mKnbWebCompat.getWebView().onResume();
        }
    }

    public void onPause() {
        if (mKnbWebCompat.getWebView() != null) {
            mKnbWebCompat.getWebView().onPause();
        }
    }

    public void onDestroy() {
        synchronized (COMPATS) {
            COMPATS.remove(mActivity);
        }
        mKnbWebCompat.destroy();
    }
}

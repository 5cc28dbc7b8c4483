/*
 * Hosts a KNB web page through an AbsActivityDelegate. The activity creates the delegate after the
 * AppCompat setup and then calls it from its own lifecycle methods. The delegate reports the web
 * container's stages back through an IKNBWebCompat, whose three methods forward to hooks on the
 * activity that subclasses can override. Subclasses change behaviour by overriding those hooks or
 * getActivityDelegate.
 */
package com.talmetia.android.wrapper.knb;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.base.AbsActivityDelegate;
import com.sankuai.meituan.android.knb.base.BaseActivityDelegate;
import com.sankuai.meituan.android.knb.base.IKNBWebCompat;

/**
 * Activity that shows one KNB web container. The delegate from getActivityDelegate builds the
 * page in onCreate; mKnbWebCompat is set before super.onCreate returns to a subclass.
 */
public class KnbWebActivity extends AppCompatActivity {
    public KNBWebCompat mKnbWebCompat;
    public AbsActivityDelegate mActivityDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, which does the AppCompat setup that getSupportActionBar
        // reads.
        mActivityDelegate = getActivityDelegate(this, getSupportActionBar());
        // Read from the delegate's field before delegate.onCreate runs, so it is the value the
        // delegate held right after construction.
        mKnbWebCompat = mActivityDelegate.mKnbWebCompat;
        mActivityDelegate.onCreate(savedInstanceState);
    }

    /** Subclasses may return their own delegate. */
    public AbsActivityDelegate getActivityDelegate(Activity activity, ActionBar actionBar) {
        // The anonymous IKNBWebCompat only forwards its calls, so a subclass can override the
        // activity's hooks instead of supplying a delegate.
        return new BaseActivityDelegate(activity, actionBar, new IKNBWebCompat() {
            @Override
            public void onWebCompatCreated() {
                KnbWebActivity.this.onWebCompatCreated();
            }

            @Override
            public void onWebCompatActivityCreated() {
                KnbWebActivity.this.onWebCompatActivityCreated();
            }

            @Override
            public View onWebCompatViewCreated(View view) {
                return KnbWebActivity.this.onWebCompatViewCreated(view);
            }
        });
    }

    public void onWebCompatCreated() {
    }

    public void onWebCompatActivityCreated() {
    }

    /** Returns the view to show; by default the web view itself. */
    public View onWebCompatViewCreated(View view) {
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mActivityDelegate stays null only if onCreate stopped before assigning it; a null return
        // from getActivityDelegate would already fail in onCreate.
        if (mActivityDelegate != null) {
            mActivityDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mActivityDelegate != null) {
            mActivityDelegate.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivityDelegate != null) {
            mActivityDelegate.onDestroy();
        }
    }
}

// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb.base): builds the web page into the activity and reports each step to the host.
package com.sankuai.meituan.android.knb.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

public class BaseActivityDelegate extends AbsActivityDelegate {
    public final IKNBWebCompat mCallback;

    public BaseActivityDelegate(Activity activity, ActionBar actionBar, IKNBWebCompat callback) {
        super(activity, actionBar);
        this.mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback != null) {
            mCallback.onWebCompatCreated();
        }
        View view = mKnbWebCompat.getWebView();
        if (mCallback != null) {
            View shown = mCallback.onWebCompatViewCreated(view);
            if (shown != null) {
                view = shown;
            }
        }
        mActivity.setContentView(view);
        if (mCallback != null) {
            mCallback.onWebCompatActivityCreated();
        }
    }
}

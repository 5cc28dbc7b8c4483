/*
 * Forwards the launching intent's data URI and extras to com.sankuai.waimai.router and then
 * closes. If the tracked current activity is a VideoInquiryWebActivity that is not yet in
 * picture-in-picture mode on API 26 or later, the order changes. This activity finishes at once,
 * asks that page to enter picture-in-picture after 500 ms, and routes after 800 ms. Both delayed
 * tasks run on a Handler on the thread that ran onCreate.
 */
package com.sankuai.health.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.utils.ActivityTracker;

public class UriProxyActivity extends android.support.v7.app.AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 继续执行 Router 路由
     */
    public static void continueRouting(UriProxyActivity activity) {
        activity.routeIntent();
    }

    /**
     * Finishes in every branch, so this activity lives only long enough to hand the URI and extras
     * to the router request built below; with no intent or no data it simply closes.
     */
    public final void routeIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15760580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15760580);
        } else {
            Intent intent = this.getIntent();
            if (intent == null) {
                this.finish();
            } else {
                Uri uri = intent.getData();
                if (uri == null) {
                    this.finish();
                } else {
                    Bundle extras = intent.getExtras();
                    com.sankuai.waimai.router.a.m(new com.sankuai.waimai.router.common.b(this, uri).q(extras));
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14679524)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14679524);
        } else {
            super.onCreate(savedInstanceState);
            
            // 检查当前Activity是否是视频问诊页面，如果是则回到画中画模式
            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            
            // The SDK check comes before isInPictureInPictureMode, so the short-circuit keeps that
            // call off devices below API 26.
            if (currentActivity instanceof VideoInquiryWebActivity && Build.VERSION.SDK_INT >= 26 && !currentActivity.isInPictureInPictureMode()) {
                // 关闭当前页面
                finish();
                
                // 延迟执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentActivity != null) {
                            ((VideoInquiryWebActivity) currentActivity).enterPictureInPicture();
                        }
                    }
                }, 500);
                // The 800 ms delay is longer than the 500 ms one, so routing starts about 300 ms
                // after the picture-in-picture request, on this already finishing activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueRouting(UriProxyActivity.this);
                    }
                }, 800);
            } else {
                // 否则直接继续执行路由
                routeIntent();
            }
        }
    }
}

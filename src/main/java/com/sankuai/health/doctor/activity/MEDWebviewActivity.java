/*
 * Opens a web page whose address comes from the launching intent's data URI. The inner_url query
 * parameter is preferred, with url as the fallback. CommonParams.buildUrlWithParams adds common
 * parameters to the address. A TitansUIManager with custom back icons is then installed on
 * mKnbWebCompat's settings before the page is loaded.
 */
package com.sankuai.health.doctor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.titans.ui.TitansUIManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.meituan.android.knb.KNBWebCompat;

public class MEDWebviewActivity extends com.talmetia.android.wrapper.knb.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4971338)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4971338);
            return;
        }
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        // url is read only when inner_url is missing or empty and the intent has data.
        String url = uri != null ? uri.getQueryParameter("inner_url") : null;
        if(TextUtils.isEmpty(url) && uri != null) {
            url = uri.getQueryParameter("url");
        }

        // 使用CommonParams工具类添加公共参数
        Uri.Builder builder = CommonParams.buildUrlWithParams(url);
        // A null builder leaves url unchanged.
        if (builder != null) {
            url = builder.build().toString();
        }

        // 配置WebView的返回按钮图标为自定义图标
        if (mKnbWebCompat != null && mKnbWebCompat.getWebSettings() != null) {
            TitansUIManager uiManager = new TitansUIManager();
            uiManager.setBackIconId(R.drawable.knb_web_ic_home_as_up_indicator);
            // 同时设置自定义返回图标
            uiManager.setCustomBackIconId(R.drawable.knb_web_ic_home_as_up_indicator);
            // 移除标题栏阴影
            uiManager.setTitleShadowResId(0);
            mKnbWebCompat.getWebSettings().setUIManager(uiManager);
        }

        // With no URL from either parameter, the UI manager is still installed but nothing is
        // loaded.
        if (!TextUtils.isEmpty(url)) {
            if (mKnbWebCompat != null && mKnbWebCompat.getWebSettings() != null) {
                mKnbWebCompat.getWebSettings().setLoadUrl(url);
                mKnbWebCompat.getWebSettings().loadUrl(url);
            }
        }
    }

}

/*
 * Concrete network config: it adds no extra parameters, builds the campaign string from BaseConfig
 * fields and the logged-in user id, and checks which host baseUrl points at. Access goes through a
 * lazily created singleton.
 */
package com.sankuai.waimai.platform.net;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;

import java.util.HashMap;

public class WaimaiNetConfig extends BaseNetConfig {
    public static WaimaiNetConfig instance;

    @Override
    public void initParams(HashMap<String, String> extraParams) {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized WaimaiNetConfig getInstance() {
        if (instance == null) {
            instance = new WaimaiNetConfig();
        }
        return instance;
    }

    @Override
    public String getUtmCampaign() {
        // Segments are letter-prefixed; e.g. groupName "g", source "s", platform "p" and no
        // logged-in user give "AgroupBgCsEp", and user id 42 inserts "D42" before "E". A null
        // field is concatenated as "null".
        String str = "A" + "group" + "B" + BaseConfig.groupName + "C" + BaseConfig.source +
                (UserLogoutManager.getInstance().getUserId() > 0 ? "D" + UserLogoutManager.getInstance().getUserId() : "")
                + "E" + BaseConfig.platform;
        if (!TextUtils.isEmpty(BaseConfig.userId)) {
            str = str + "G" + BaseConfig.userId;
        }
        if (!TextUtils.isEmpty(BaseConfig.extraInfo)) {
            return str + "H" + BaseConfig.extraInfo;
        }
        return str;
    }

    public boolean isDefaultHost() {
        return isSameHost(this.baseUrl, BaseNetConfig.defaultHost);
    }

    public boolean isTestHost() {
        return isSameHost(this.baseUrl, "http://api.c.delivery.test.vendor.example");
    }

    /**
     * Compares hosts only, so scheme, port and path are ignored; if either side is empty it falls
     * back to plain string equality (two nulls match, null and "" do not).
     */
    public boolean isSameHost(@Nullable String url, @Nullable String urlTemp) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(urlTemp)) {
            return TextUtils.equals(url, urlTemp);
        } else {
            return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urlTemp).getHost());
        }
    }
}

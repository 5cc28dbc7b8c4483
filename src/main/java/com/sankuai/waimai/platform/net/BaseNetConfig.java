/*
 * Supplies the default endpoint URLs and the common tracking query parameters that network
 * requests carry. Subclasses provide the extra parameters and the campaign string. The constructor
 * fills the URL fields and then calls the subclass's initParams, so each instance starts with
 * these defaults. getSharedInstance hands base-typed callers the single WaimaiNetConfig instance.
 */
package com.sankuai.waimai.platform.net;

import android.content.Context;

import com.meituan.android.singleton.CityControllerSingleton;
import com.sankuai.waimai.foundation.core.Environment;
import com.sankuai.waimai.platform.WmPlatform;
import com.sankuai.waimai.platform.net.util.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNetConfig {
    public static final String defaultHost = UrlConfig.apiBaseUrl;
    public static final String fallbackHost = UrlConfig.apiPathPrefix;
    public String captchaUrl;
    public String meituanUrl;
    public String baseUrl;
    public String passportUrl;
    public String openHttpsUrl;
    public String openUrl;
    public String payUrl;
    public String mafUrl;
    public String logUrl;
    public HashMap<String, String> extraParams;

    public BaseNetConfig() {
        this.captchaUrl = "http://www.market.example/account/appcaptcha";
        this.meituanUrl = "http://i.market.example";
        this.baseUrl = defaultHost;
        this.passportUrl = "https://passport.market.example";
        this.openHttpsUrl = "https://open.market.example/";
        this.openUrl = "http://open.market.example";
        this.payUrl = "https://pay.market.example";
        this.mafUrl = "https://maf.market.example";
        this.logUrl = "http://wmlog.market.example";
        this.extraParams = new HashMap<>();
        // This runs inside the base constructor, before any subclass field initializers, so an
        // override must not rely on its own instance fields.
        initParams(this.extraParams);
    }


    public abstract void initParams(HashMap<String, String> map);


    /**
     * Base-typed callers share the lazily created WaimaiNetConfig singleton rather than building
     * their own config.
     */
    public static BaseNetConfig getSharedInstance() {
        return WaimaiNetConfig.getInstance();
    }

    public Map<String, String> getUtmParams(Context context) {
        return buildUtmParams(context, true);
    }

    /**
     * 外卖专属平台参数，包含uuid等
     */
    public Map<String, String> buildUtmParams(Context context, boolean isNeedContent) {
        Map<String, String> param = new HashMap<>();
        param.put("utm_medium", "android");
        param.put("utm_source", WmPlatform.getInstance().getChannel());
        param.put("utm_term", String.valueOf(WmPlatform.getInstance().getVersionCode()));
        // When isNeedContent is false the key is still sent, but with an empty value.
        param.put("utm_content", isNeedContent ? WmPlatform.getInstance().getUtmContent() : "");
        //add utm_campaign
        param.put("utm_campaign", getUtmCampaign());
        // When the environment says to omit the city, the ci key is left out entirely rather than
        // sent empty.
        if (!Environment.shouldOmitCityId()) {
            long cityId = CityControllerSingleton.getInstance().getCityId();
            // An unknown city reported as -1 is sent as ci=0.
            if (cityId == -1) {
                cityId = 0;
            }
            param.put("ci", String.valueOf(cityId));
        }
        param.put("uuid", WmPlatform.getInstance().getUuid());
        return param;
    }

    public abstract String getUtmCampaign();

    public String getBaseUrl() {
        return baseUrl;
    }
}

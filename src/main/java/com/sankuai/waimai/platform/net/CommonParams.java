/*
 * Assembles the shared query parameters each network request carries: device and app identity,
 * login token and user id, personalisation switches, an optional signed sequence and time pair,
 * and optionally scaled coordinates. Callers get a fresh instance from create() and then call one
 * of the build methods, all of which funnel into buildParams. That method clears and refills the
 * instance's single params map and returns it, so building twice on one instance hands back the
 * same map. Registered ParamAppenders may add or overwrite entries partway through the build. The
 * static helpers supply the RSA signature, a city id by level from the address history, and a URL
 * pattern test read from NetConfigPrefs.
 */
package com.sankuai.waimai.platform.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.config.AppConfig;
import com.sankuai.waimai.foundation.core.Environment;
import com.sankuai.waimai.foundation.location.model.MtBackCityInfo;
import com.sankuai.waimai.foundation.location.v2.AddressHistoryRepository;
import com.sankuai.waimai.foundation.location.v2.LocationManager;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.WmPlatform;
import com.sankuai.waimai.platform.domain.manager.user.BaseUserManager;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;
import com.sankuai.waimai.platform.model.AppModelUtils;
import com.sankuai.waimai.platform.settings.PersonalizedSettings;
import com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CommonParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header names that RequestParamHelper.collectHeaders reads from a request; buildParams looks
     * the same names up in customParams as request-supplied coordinates.
     */
    public static final List<String> defaultLocationKeys = Arrays.asList(new String[]{"wm_custom_latitude", "wm_custom_longitude"});
    /**
     * Static, so it is shared by every instance. Each appender runs in list order inside
     * buildParams, after the identity and signature entries and before the switch, location and
     * deregistration entries, so it can overwrite the former and be overwritten by the latter.
     */
    public static List<ParamAppender> appenders = new ArrayList<>();
    /**
     * Reused output map: buildParams clears it first and returns it directly, so a caller that
     * keeps the result sees it refilled by the next build on the same instance.
     */
    public Map<String, String> params;
    /**
     * Query key names for each entry; the constructor sets them and buildParams reads them, so
     * changing one renames that parameter on the wire.
     */
    public String deviceTypeKey;
    public String versionKey;
    public String clientTypeKey;
    public String uuidKey;
    public String dpUuidKey;
    public String deviceIdKey;
    public String oaIdKey;
    public String visitIdKey;
    public String appVersionKey;
    public String channelKey;
    public String pushTokenKey;
    public String loginTokenKey;
    public String actualLatitudeKey;
    public String actualLongitudeKey;
    public String platformKey;
    public String tokenKey;
    public String userIdKey;
    public String seqKey;

    /**
     * Receives the request path and the live params map. The returned map is ignored, so changes
     * only take effect by mutating the map passed in.
     */
    public interface ParamAppender {
        Map<String, String> append(String str, Map<String, String> map);
    }

    /**
     * When PatchProxy claims this call, the dispatched code runs instead and the key fields and
     * map stay unset; otherwise every key gets its parameter name and params starts empty.
     */
    public CommonParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13915696)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13915696);
            return;
        }
        this.deviceTypeKey = "wm_dtype";
        this.versionKey = "wm_dversion";
        this.clientTypeKey = "wm_ctype";
        this.uuidKey = "wm_uuid";
        this.dpUuidKey = "dp_uuid";
        this.deviceIdKey = "wm_did";
        this.oaIdKey = "oa_id";
        this.visitIdKey = "wm_visitid";
        this.appVersionKey = "wm_appversion";
        this.channelKey = "wm_channel";
        this.pushTokenKey = "push_token";
        this.loginTokenKey = "wm_logintoken";
        this.actualLatitudeKey = "wm_actual_latitude";
        this.actualLongitudeKey = "wm_actual_longitude";
        this.platformKey = "f";
        this.tokenKey = "token";
        this.userIdKey = "userid";
        this.seqKey = "wm_seq";
        this.params = new HashMap<>();
    }

    /**
     * Signed build that includes location, with no custom coordinates.
     */
    public Map<String, String> buildDefaultParams(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5676595)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5676595);
        }
        return buildParamsWithMap(context, path, true, null);
    }

    /**
     * Like buildDefaultParams, but lets the caller leave out the wm_seq, req_time and waimai_sign
     * entries.
     */
    public Map<String, String> buildParamsWithSign(Context context, String path, boolean withSign) {
        Object[] objArr = {context, path, new Byte(withSign ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2065680)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2065680);
        }
        return buildParamsWithMap(context, path, withSign, null);
    }

    /**
     * Always asks for location; customParams can supply wm_custom_latitude and wm_custom_longitude
     * to replace the device location.
     */
    public Map<String, String> buildParamsWithMap(Context context, String path, boolean withSign, HashMap<String, String> customParams) {
        Object[] objArr = {context, path, new Byte(withSign ? (byte) 1 : (byte) 0), customParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11960583)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11960583);
        }
        return buildParams(context, path, withSign, true, true, customParams);
    }

    /**
     * Entries go in a fixed order, and a later put wins. The order is platform common params,
     * device and app identity, the login block (only for a logged-in user), the optional signature
     * block, repeated identity keys, appenders, personalisation switches, location, and finally
     * the deregistration and pwh flags.
     */
    public Map<String, String> buildParams(Context context, String path, boolean withSign, boolean withUtm, boolean withLocation, HashMap<String, String> customParams) {
        Object[] objArr = {context, path, new Byte(withSign ? (byte) 1 : (byte) 0), new Byte(withUtm ? (byte) 1 : (byte) 0),
                new Byte(withLocation ? (byte) 1 : (byte) 0), customParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9974791)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9974791);
        }
        // Clearing first stops keys from an earlier build on this instance from leaking into the
        // result, such as a token after logout or location when withLocation is now false.
        this.params.clear();
        // Initialises WmPlatform on first use so the getters below have state to read.
        if (!WmPlatform.getInstance().isInitialized()) {
            WmPlatform.getInstance().init(context);
        }
        WmPlatform.getInstance().appendCommonParams(this.params);
        this.params.put(this.deviceTypeKey, WmPlatform.getInstance().getDeviceType());
        this.params.put(this.versionKey, WmPlatform.getInstance().getDeviceVersion());
        this.params.put(this.clientTypeKey, Environment.isDianpingApp() ? "dp_android" : "mtandroid");
        this.params.put(this.uuidKey, WmPlatform.getInstance().getUuid());
        if (Environment.isDianpingApp()) {
            this.params.put(this.dpUuidKey, AppConfig.getInstance().getDpUuid());
        }
        this.params.put(this.appVersionKey, WmPlatform.getInstance().getAppVersion());
        this.params.put(this.visitIdKey, WmPlatform.getInstance().getVisitId());
        this.params.put(this.pushTokenKey, WmPlatform.getInstance().getPushToken());
        // The login token is put whether or not the user is logged in, so it may be null or empty;
        // the token and userid keys below appear only for a logged-in user.
        this.params.put(this.loginTokenKey, UserLogoutManager.getInstance().getToken());
        this.params.put(this.platformKey, "android");
        BaseUserManager userManager = UserLogoutManager.getInstance();
        if (userManager != null && userManager.isLogin()) {
            this.params.put(this.tokenKey, userManager.getToken());
            this.params.put(this.userIdKey, String.valueOf(userManager.getUserId()));
        }
        this.params.put("personalized", String.valueOf(WmPlatform.getInstance().getPersonalized()));
        if (withSign) {
            // Seq and time are each read once and reused, so the signature covers exactly the
            // wm_seq and req_time values that are sent.
            int seq = WmPlatform.getInstance().getRequestSeq();
            this.params.put(this.seqKey, String.valueOf(seq));
            long currentTimeMillis = SntpClock.currentTimeMillis();
            this.params.put("req_time", "" + currentTimeMillis);
            // A failed signature comes back as the empty string and is still put here.
            this.params.put("waimai_sign", buildSignature(path, seq, currentTimeMillis));
        }
        // uuid and version repeat the values already stored under wm_uuid and wm_appversion, under
        // plain names.
        this.params.put("uuid", WmPlatform.getInstance().getUuid());
        this.params.put("platform", WmPlatform.getInstance().getPlatform());
        this.params.put("partner", WmPlatform.getInstance().getPartner());
        this.params.put("version", WmPlatform.getInstance().getAppVersion());
        this.params.put("app", WmPlatform.getInstance().getAppName());
        if (!CollectionUtils.isEmpty(appenders)) {
            for (ParamAppender appender : appenders) {
                try {
                    // An appender that throws is logged and skipped; any entries it changed before
                    // throwing stay, and the remaining appenders still run.
                    appender.append(path, this.params);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        this.params.put("app_model", String.valueOf(AppModelUtils.getInstance().getAppModel()));
        this.params.put("content_personalized_switch", PersonalizedSettings.getInstance().getContentPersonalizedSwitch());
        this.params.put("ad_personalized_switch", PersonalizedSettings.getInstance().getAdPersonalizedSwitch());
        if (withLocation) {
            // Custom coordinates from the request win over the current location
            String latitude = null;
            // Custom values are used only when both are non-empty; if only one is present, both
            // fall back to the current location. Device degrees are scaled by 1,000,000 and
            // truncated toward zero, e.g. 31.2304567 becomes 31230456 and -121.5 becomes
            // -121500000.
            String customLatitude = customParams != null ? customParams.get("wm_custom_latitude") : null;
            String longitude = customParams != null ? customParams.get("wm_custom_longitude") : null;
            if (!TextUtils.isEmpty(customLatitude) && !TextUtils.isEmpty(longitude)) {
                latitude = customLatitude;
            } else {
                // At this point longitude may still hold a lone custom value; both paths below
                // overwrite it.
                MtLocation location = LocationManager.getInstance().getLocation();
                if (location != null) {
                    String locationLatitude = null;
                    try {
                        // If a getter throws NullPointerException after the latitude line
                        // succeeds, longitude ends up null, the pair check below fails, and
                        // neither wm_latitude nor wm_longitude is sent.
                        locationLatitude = String.valueOf((long) (location.getLatitude() * 1000000.0d));
                        latitude = String.valueOf((long) (location.getLongitude() * 1000000.0d));
                    } catch (NullPointerException unused) {
                    }
                    // latitude briefly held the longitude string; these two lines move it into
                    // longitude and put the real latitude back.
                    longitude = latitude;
                    latitude = locationLatitude;
                } else {
                    longitude = null;
                }
            }
            // Both values or neither: a half-filled pair is dropped.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                this.params.put("wm_latitude", latitude);
                this.params.put("wm_longitude", longitude);
            }
            // The actual location is sent separately from the custom or current pair, with "0" for
            // both when none is known, so these two keys are always present when withLocation is
            // true.
            MtLocation actualLocation = LocationManager.getInstance().getActualLocation();
            if (actualLocation != null) {
                this.params.put(this.actualLatitudeKey, String.valueOf((long) (actualLocation.getLatitude() * 1000000.0d)));
                this.params.put(this.actualLongitudeKey, String.valueOf((long) (actualLocation.getLongitude() * 1000000.0d)));
            } else {
                this.params.put(this.actualLatitudeKey, String.valueOf(0));
                this.params.put(this.actualLongitudeKey, String.valueOf(0));
            }
        }
        this.params.put("wmUserIdDeregistration", String.valueOf(WmPlatform.getInstance().getUserIdDeregistration()));
        this.params.put("wmUuidDeregistration", String.valueOf(WmPlatform.getInstance().getUuidDeregistration()));
        this.params.put("wm_pwh", com.sankuai.waimai.platform.net.util.NetSwitchConfig.getInstance().isPwhEnabled() ? "1" : "0");
        return this.params;
    }

    /**
     * Returns a new instance on each call, so separate builds only share a params map if a caller
     * reuses an instance.
     */
    public static CommonParams create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9048843)) {
            return (CommonParams) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9048843);
        }
        return new CommonParams();
    }

    public static List<String> getLocationKeys() {
        return defaultLocationKeys;
    }

    /**
     * Encrypts path, signature id, time and seq joined by "/", e.g. path "/poi/list", time 1000
     * and seq 42 give "/poi/list/<id>/1000/42". It uses the embedded RSA public key with PKCS#1
     * v1.5 padding, then Base64 with default flags, which inserts line breaks and ends with a
     * newline. The padding is randomised, so the same inputs give a different string on each call.
     * Any exception is logged and the empty string is returned.
     */
    public static String buildSignature(String path, int seq, long time) {
        Object[] objArr = {path, new Integer(seq), new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16223657)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16223657);
        }
        try {
            RSAPublicKey rSAPublicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger("AC14E4A51F1B8E11A95971CA4EBD7E2314631F137596A66A43FA2D792B2FD8447CBD6553D591F00A8B9D58E8BA33C229317A0D122C965D84A286114A963C3AE2694C81665D5AF04C80A71CBF350CD4C66280DC8FADBE6B8EDA7B2EC3D0C50E150850445EF84D3A4192662AC135D912C2CA2C68176D79EC64CACFF34089482B69", 16), new BigInteger("010001", 16)));
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, rSAPublicKey);
            // The padding caps the plaintext at the key's byte length minus 11, so an overlong
            // path throws and falls through to the empty result.
            return Base64.encodeToString(instance.doFinal((path + "/" + WmPlatform.getInstance().getSignatureId() + "/" + time + "/" + seq).getBytes()), 0);
        } catch (NoSuchAlgorithmException e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        } catch (IllegalBlockSizeException e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        } catch (InvalidKeyException e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        } catch (BadPaddingException e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        } catch (InvalidKeySpecException e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        } catch (NoSuchPaddingException e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        } catch (Exception e) {
            Logger.d("error", "rsa exception: " + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Walks the whole list and keeps the id of the last entry whose level equals the argument,
     * e.g. levels [1,2,2] with ids a,b,c give c for level 2. A null list or no match gives the
     * empty string.
     */
    public static String getCityIdByLevel(int level) {
        Object[] objArr = {new Integer(level)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15530340)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15530340);
        }
        List<MtBackCityInfo> cityInfos = AddressHistoryRepository.getBackCityInfoList();
        String str = "";
        if (cityInfos == null) {
            return str;
        }
        for (MtBackCityInfo next : cityInfos) {
            if (next.level == level) {
                str = next.id;
            }
        }
        return str;
    }

    /**
     * Plain substring test of the whole URL string against each configured pattern, returning true
     * on the first hit. An empty input or a null or empty pattern set gives false, while an empty
     * pattern string matches every URL. buildRequestUrl uses it to decide whether to add
     * mt_back_rci.
     */
    public static boolean matchesExcludedPath(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6488937)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6488937)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            Set<String> patterns = NetConfigPrefs.getBackCityIdUrlPatterns();
            if (patterns != null && patterns.size() > 0) {
                for (String pattern : patterns) {
                    if (str.contains(pattern)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}

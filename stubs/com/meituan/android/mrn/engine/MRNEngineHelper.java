// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): MRN's environment settings, kept in
// MRN's settings store ("product" unless set).
package com.meituan.android.mrn.engine;

import android.content.Context;

import com.meituan.android.mrn.common.MRNConfig;

public class MRNEngineHelper {
    public static final String KEY_ENV = "mrn_env";
    public static final String KEY_BUNDLE_SERVER_ENV = "mrn_bundle_server_env";
    public static final String KEY_UPDATE_ENV = "mrn_update_env";
    public static final String KEY_EVA_TEST = "mrn_eva_test";

    public static String getEnv(Context context) {
        return MRNConfig.getString(context, KEY_ENV, "product");
    }

    /** The bundle server's environment: "product", "test" or a base URL. */
    public static String getBundleServerEnv(Context context) {
        return MRNConfig.getString(context, KEY_BUNDLE_SERVER_ENV, getEnv(context));
    }

    public static String getUpdateEnvironment(Context context) {
        return MRNConfig.getString(context, KEY_UPDATE_ENV, getEnv(context));
    }

    /** Turns on the test environment of the bundle-delivery service. */
    public static void enableEvaTest(Context context) {
        MRNConfig.setBoolean(context, KEY_EVA_TEST, true);
    }
}

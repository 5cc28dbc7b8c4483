/*
 * Builds the deep-link URIs for the home and chat screens from fixed scheme, host, entry and
 * component names plus a minimum version read from AppConfigCenter. It can also launch the home
 * screen in a fresh task.
 */
package com.sankuai.health.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.health.doctor.bridge.horn.AppConfigCenter;

public class MrnUris {
    public static String scheme = "exampledoctor";
    public static String host = "doctor.example";
    public static String baseUrl = scheme + "://" + host;
    public static String mrnBaseUrl = baseUrl + "/mrn";

    public static String mrnEntryKey = "mrn_entry";
    public static String mrnComponentKey = "mrn_component";

    public static String homeEntry = "drug-inquiry-home";
    public static String homeComponent = "inquiry-home";

    public static String chatEntry = "drug-inquiry-chat";
    public static String chatComponent = "drug-inquiry-chat";

    public static String bizName = "mtdoctor";
    public static String minVersionKey = "mrn_min_version";

    public static String paramSeparator = "&";
    public static String keyValueSeparator = "=";

    /**
     * StringBuilder writes a null sessionId or inquiryId as the text null.
     */
    public static Uri buildChatUri(long chatId, long peerUid, String sessionId, String inquiryId) {
        // The chat and home screens read separate config keys but pass the same default, 0.0.319.
        String minVersion = AppConfigCenter.getInstance().getString("mrn_min_version/drug-inquiry-chat", "0.0.319");
        // Only the min-version pair uses paramSeparator, minVersionKey and keyValueSeparator; the
        // other pairs are literal text, so editing those fields changes just that pair.
        StringBuilder uriBuilder = new StringBuilder(mrnBaseUrl)
                .append("?mrn_biz=").append(bizName)
                .append("&mrn_entry=").append(chatEntry)
                .append("&mrn_component=").append(chatComponent)
                .append("&chatID=").append(chatId)
                .append(paramSeparator).append(minVersionKey).append(keyValueSeparator).append(minVersion)
                .append("&peerUid=").append(peerUid)
                .append("&sessionId=").append(sessionId)
                .append("&inquiryId=").append(inquiryId);
        Uri uri = Uri.parse(uriBuilder.toString());
        return uri;
    }

    public static Uri buildHomeUri() {
        String minVersion = AppConfigCenter.getInstance().getString("mrn_min_version/drug-inquiry-home", "0.0.319");
        StringBuilder uriBuilder = new StringBuilder(mrnBaseUrl)
                .append("?mrn_biz=").append(bizName)
                .append("&mrn_entry=").append(homeEntry)
                .append("&mrn_component=").append(homeComponent)
                .append(paramSeparator).append(minVersionKey).append(keyValueSeparator).append(minVersion);
        Uri uri = Uri.parse(uriBuilder.toString());
        return uri;
    }

    public static void openHome(Context context) {
        Intent intent = new Intent();
        // Together these flags start home in a new task and clear the existing task, so the back
        // stack holds only home; NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(buildHomeUri());
        context.startActivity(intent);
    }
}

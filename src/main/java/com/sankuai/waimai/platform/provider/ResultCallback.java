/*
 * Single-method callback through which a PrivacyState is handed to the implementer.
 */
package com.sankuai.waimai.platform.provider;

public interface ResultCallback {
    public void onResult(PrivacyState privacyState);
}

/*
 * Sets the request's URL to the built URL with its common params. The request never gets any other
 * URL here.
 */
package com.sankuai.waimai.platform.encrypt;

import android.net.Uri;

import com.sankuai.meituan.retrofit2.Request;

/**
 * Request-parameter encryption. Which paths are encrypted, and the key, come with the encryption
 * service's config; this app is given none, so every request keeps the URL it was built with.
 */
public class RequestEncryptor {
    public static final RequestEncryptor instance = new RequestEncryptor();

    public static RequestEncryptor getInstance() {
        return instance;
    }

    /**
     * builder carries the request being prepared, originalUri the URL as the caller gave it and
     * urlBuilder the URL with the common params.
     */
    public void encrypt(Request.Builder builder, Uri originalUri, Uri.Builder urlBuilder) {
        // Whatever URL the builder had is replaced by urlBuilder's result, so urlBuilder must
        // already hold every param the request needs.
        builder.url(urlBuilder.build().toString());
    }
}

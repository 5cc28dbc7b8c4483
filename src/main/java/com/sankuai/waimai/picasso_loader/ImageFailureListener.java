package com.sankuai.waimai.picasso_loader;

/**
 * Told by PicassoLoader when an image fails to load.
 */
public interface ImageFailureListener {

    /**
     * @param url  the requested url (or resource id as text)
     * @param code HTTP status when the server answered with an error, otherwise -1
     * @param e    the failure
     */
    void onFailed(String url, int code, Throwable e);
}

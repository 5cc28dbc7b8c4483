/*
 * Hands a server error to NetworkErrorHandler.showErrorDialog, passing every argument on
 * unchanged.
 */
package com.sankuai.waimai.platform.capacity.network.errorhanding;

import android.app.Activity;

/**
 * Shows a server error to the user: the network error dialog, then logout.
 */
public class ServerErrorHandler {

    public static void handle(int code, String message, Activity activity, boolean finishActivityOnNetError) {
        NetworkErrorHandler.showErrorDialog(code, message, activity, finishActivityOnNetError);
    }
}

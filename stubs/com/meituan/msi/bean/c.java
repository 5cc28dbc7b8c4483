// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.bean): one call to a custom MSI API: the calling
// activity and the arguments, and the answer given to it (data, or an error code and message).
package com.meituan.msi.bean;

import android.app.Activity;

public class c {
    private volatile Object result;
    private volatile boolean answered;
    private volatile int errorCode;
    private volatile String errorMessage;
    /** The activity the call came from, or null. */
    private final Activity activity;
    /** The call's arguments as the caller sent them (JSON text). */
    public final String args;

    public c(Activity activity, String args) {
        this.activity = activity;
        this.args = args;
    }

    /** Answers the call with success and this data. */
    public void g(Object data) {
        result = data;
        answered = true;
    }

    /** Answers the call with a failure. */
    public void onError(int code, String message) {
        errorCode = code;
        errorMessage = message;
        answered = true;
    }

    public boolean isAnswered() {
        return answered;
    }

    public Object getResult() {
        return result;
    }

    /** The error code of a failed call; 0 while it did not fail. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The activity the call came from, or null when it came from none. */
    public Activity a() {
        return activity;
    }
}

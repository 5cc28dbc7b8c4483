// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.bean): one call to a custom MSI API, which keeps the answer given to it.
package com.meituan.msi.bean;

public class c {
    private volatile Object result;
    private volatile boolean answered;

    /** Answers the call with success and this data. */
    public void g(Object data) {
        result = data;
        answered = true;
    }

    public boolean isAnswered() {
        return answered;
    }

    public Object getResult() {
        return result;
    }

    /** The activity the call came from, or null. */
    private volatile android.app.Activity activity;

    /** The activity the call came from, or null when it came from none. */
    public android.app.Activity a() {
        return activity;
    }
}

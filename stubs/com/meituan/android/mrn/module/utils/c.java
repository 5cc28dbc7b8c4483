// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.module.utils): result callback of an MRN bridge request.
package com.meituan.android.mrn.module.utils;

import org.json.JSONObject;

public interface c {
    /** Success. */
    void a(JSONObject result);

    /** Failure. */
    void b(String message, Throwable throwable, JSONObject params);
}

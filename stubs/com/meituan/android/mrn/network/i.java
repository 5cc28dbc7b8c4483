// Stand-in for the MRN (Meituan React Native) SDK network (com.meituan.android.mrn.network): an interceptor of MRN bridge requests.
package com.meituan.android.mrn.network;

import com.meituan.android.mrn.module.utils.c;

import org.json.JSONObject;

public interface i {

    /** The request as it passes an interceptor. */
    interface a {
        /** The request's JSON. */
        JSONObject a();

        /** Passes the (possibly changed) request on to the next interceptor or the network. */
        void b(JSONObject request, c callback);
    }

    void a(a request, c callback);
}

// Stand-in for the MRN (Meituan React Native) SDK network (com.meituan.android.mrn.network): the registry of MRN request interceptors.
package com.meituan.android.mrn.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    public static final e d = new e();

    private final CopyOnWriteArrayList<i> interceptors = new CopyOnWriteArrayList<>();

    /** Adds an interceptor; requests pass interceptors in the order they were added. */
    public void a(i interceptor) {
        if (interceptor != null) {
            interceptors.addIfAbsent(interceptor);
        }
    }

    public List<i> getInterceptors() {
        return new ArrayList<>(interceptors);
    }
}

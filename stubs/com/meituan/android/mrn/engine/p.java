// Stand-in for the MRN (Meituan React Native) SDK engine (com.meituan.android.mrn.engine): the per-application MRN setup
// (app provider and city source).
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.city.b;
import com.meituan.android.mrn.config.e;

public class p {
    private volatile e appProvider;
    private volatile b cityControl;

    public void f(e provider) {
        appProvider = provider;
    }

    public void g(b cities) {
        cityControl = cities;
    }

    public e getAppProvider() {
        return appProvider;
    }

    public b getCityControl() {
        return cityControl;
    }
}

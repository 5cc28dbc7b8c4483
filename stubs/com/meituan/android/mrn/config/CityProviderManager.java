// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config): the city provider, over the host's
// city source registered on MRN's setup (engine.x.a(app).g(cities)).
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.config.city.CityProvider;

public class CityProviderManager {
    private static final CityProvider PROVIDER = new CityProvider();

    public static CityProvider getCityProvider(Context context) {
        return PROVIDER;
    }
}

// Stand-in for the Meituan router SDK (com.sankuai.meituan.router): the city source as the app implements it (the same
// thing as CityController, under its obfuscated name): a() takes the one change callback.
package com.sankuai.meituan.router;

public interface b extends CityController {
    /** Sets the callback told of city changes. */
    void a(a callback);

    @Override
    long getCityId();

    @Override
    default void addCityChangeListener(final OnCityChangedListener listener) {
        a(new a() {
            @Override
            public void a(long cityId) {
                listener.onCityChanged(cityId);
            }
        });
    }

    interface a {
        void a(long cityId);
    }
}

// Stand-in for the Meituan router SDK (com.sankuai.meituan.router): the app's current city and its changes.
package com.sankuai.meituan.router;

public interface CityController {
    long getCityId();

    void addCityChangeListener(OnCityChangedListener listener);

    interface OnCityChangedListener {
        void onCityChanged(long cityId);
    }
}

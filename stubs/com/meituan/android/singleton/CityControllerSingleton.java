// Stand-in for the singleton SDK (com.meituan.android.singleton): the city controller reads the "city" property area.
package com.meituan.android.singleton;

public final class CityControllerSingleton {
    private static final Controller INSTANCE = new Controller();

    private CityControllerSingleton() {
    }

    public static Controller getInstance() {
        return INSTANCE;
    }

    public static final class Controller {
        /** The city id last put into the "city" area, or -1 when none is known. */
        public long getCityId() {
            Long id = com.meituan.android.mmpaas.d.c.b("city").a("cityId", -1L);
            return id == null ? -1L : id;
        }
    }
}

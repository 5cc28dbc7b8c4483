/*
 * A single-method contract through which an implementer reports a city id as a long.
 */
package com.meituan.android.base;

public interface CityIdProvider {

    long getCityId();
}

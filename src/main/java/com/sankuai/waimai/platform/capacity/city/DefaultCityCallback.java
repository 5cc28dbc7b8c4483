/*
 * Abstract Callback2 of Integer with no members of its own.
 */
package com.sankuai.waimai.platform.capacity.city;

public abstract class DefaultCityCallback implements Callback2<Integer> {
}

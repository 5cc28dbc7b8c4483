/*
 * Callback pair that receives a changed value, either as an int or as a float.
 */
package com.sankuai.meituan.mapsdk.maps.business;

public interface MapChangeListener {
    void onIntChanged(int data);
    void onFloatChanged(float data);
}

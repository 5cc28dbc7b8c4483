/*
 * Base contract shared by every overlay type: removal, visibility, z-order and a string id.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface Overlay {

    void remove();

    void setVisible(boolean visible);

    void setZIndex(float zIndex);

    String getId();
}

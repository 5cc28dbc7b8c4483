/*
 * Contract for overlays that report readiness, draw, show, hide and remove.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

public interface Overlay2 {

    boolean isReady();

    void draw();

    void show();

    void hide();

    void remove();

}

/*
 * Builds a polygon overlay from PolygonOptions. It requires at least three points, copies the hole
 * point lists, applies the options through the inherited setters and keeps the options object as
 * data. setVisible then mirrors each visibility change back onto that options object, so the two
 * keep the same visibility.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.maps.model.PolygonHoleOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;

/**
 * 多边形 Overlay
 */
public class PolygonOverlay extends Overlay {

    public static ChangeQuickRedirect changeQuickRedirect;


    public PolygonOverlay(AnnotationManager annotationManager, PolygonOptions polygonOptions) {
        super(annotationManager);
        if (PatchProxy.isSupport(new Object[]{annotationManager, polygonOptions}, this, changeQuickRedirect, 2457081)) {
            PatchProxy.accessDispatch(new Object[]{annotationManager, polygonOptions}, this, changeQuickRedirect, 2457081);
            return;
        }
        String errorMessage = "";
        // Null options, null points or fewer than three points are logged and the constructor
        // returns early, leaving nothing applied. For instance, a two-point list stops here.
        if (polygonOptions == null || polygonOptions.getPoints() == null
                || polygonOptions.getPoints().size() < 3) {
            errorMessage = "polygonOptions == null or polygonOptions's points less than 3";
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            MapLogger.logError(errorMessage);
            return;
        }

        // Hole point lists are added as given, unlike circle holes, which are generated from a
        // center and radius.
        for (PolygonHoleOptions location : polygonOptions.getHoles()) {
            holes.add(location.getPoints());
        }

        setStrokeColor(polygonOptions.getStrokeColor());
        setFillColor(polygonOptions.getFillColor());
        setStrokeWidth(polygonOptions.getStrokeWidth());
        setVisible(polygonOptions.isVisible());
        setAboveMaskLayer(polygonOptions.isAboveMaskLayer());
        setPoints(polygonOptions.getPoints());
        setZIndex(polygonOptions.getZIndex());
        setLevel(polygonOptions.getLevel());
        setTouchable(polygonOptions.isTouchable());
        // Set to zero for every polygon that passes validation.
        properties.setInt(3001, 0);
        setStyle(polygonOptions.getStyle());
        // The options are stored last, so later setVisible calls can update them. The setVisible
        // call earlier in this constructor runs before this point.
        setData(polygonOptions);
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11994850)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11994850);
            return;
        }
        // The base class applies the change first, and the options object is updated only when
        // data has been assigned.
        super.setVisible(visible);
        if(data != null){
            ((PolygonOptions) data).visible(visible);
        }
    }
}

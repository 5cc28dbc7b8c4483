/*
 * Builds a circle overlay from CircleOptions and keeps it in step with the render engine. Each
 * setter checks that the overlay is not removed, stores the value in a field and writes an encoded
 * copy into the shared properties map under a numeric key. The center goes into the feature as a
 * Point geometry. The radius is sent as a property scaled by the engine's mercator ratio at the
 * center latitude. The constructor applies the options in a fixed order, which matters because
 * setRadius reads the center that setCenter stored before it.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.render.model.GeometryType;
import com.sankuai.meituan.mapsdk.core.utils.DensityUtils;
import com.sankuai.meituan.mapsdk.core.utils.MapMathUtils;
import com.sankuai.meituan.mapsdk.maps.model.CircleHoleOptions;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 圆形 Overlay，几何类型为 GeometryType.Point
 */
public class CircleOverlay extends Overlay implements com.sankuai.meituan.mapsdk.maps.interfaces.CircleOverlay {

    /**
     * Gate used by every method here: when PatchProxy.isSupport accepts the arguments and method
     * id, accessDispatch handles the call and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public double radius;
    public LatLng center;
    public float alpha;
    public boolean clickable;
    public float strokeWidth;

    /**
     * 需要对 CircleOverlay 进行初始化，确保它正常的创建于使用
     *
     * @param annotationManager {@link AnnotationManager} 管理 {@link CircleOverlay}
     * @param circleOptions     {@link CircleOptions}
     */
    public CircleOverlay(AnnotationManager annotationManager, final CircleOptions circleOptions) {
        super(annotationManager);
        if (PatchProxy.isSupport(new Object[]{annotationManager, circleOptions}, this, changeQuickRedirect, 1125180)) {
            PatchProxy.accessDispatch(new Object[]{annotationManager, circleOptions}, this, changeQuickRedirect, 1125180);
            return;
        }

        // Each hole becomes a ring of points around its own center and radius, built by
        // GeoUtils.createCirclePoints, and is added to the inherited holes list before any setter
        // runs.
        for (CircleHoleOptions localCenter : circleOptions.getHoles()) {
            holes.add(GeoUtils.createCirclePoints(localCenter.getCenter(), localCenter.getRadius(), 360));
        }
        // setCenter must run before setRadius, because setRadius divides by the mercator ratio
        // taken at center.latitude.
        this.setCenter(circleOptions.getCenter());
        this.setFillColor(circleOptions.getFillColor());
        // Both stroke setters run. setStrokeWidth stores the pixel width converted to dip under
        // one key. setStrokeWidth2 later stores a clamped value under another key and in the
        // strokeWidth field.
        this.setStrokeWidth(circleOptions.getStrokeWidth());
        setAboveMaskLayer(circleOptions.isAboveMaskLayer());
        setStrokeColor(circleOptions.getStrokeColor());
        setVisible(circleOptions.isVisible());
        this.setRadius(circleOptions.getRadius());

        this.setStrokeWidth2(circleOptions.getStrokeWidth2());

        this.setAlpha(circleOptions.getAlpha());
        setZIndex(circleOptions.getZIndex());
        setLevel(circleOptions.getLevel());
        setClickable(circleOptions.isClickable());
        // These two keys are set to zero for every circle, and nothing else in this class writes
        // them.
        properties.setInt(5001, 0);
        properties.setInt(5008, 0);
    }

    @Override
    public void setStrokeColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 84751)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 84751);
            return;
        }
        // Once the overlay is removed, every setter here returns at this check, so neither the
        // field nor the properties change.
        boolean interrupt = isRemoved();
        if (interrupt) return;
        // The property gets the color converted by RenderEngine.colorToFloatArray, while the field
        // keeps the original int.
        properties.setFloatArray(5002, RenderEngine.colorToFloatArray(color));
        this.strokeColor = color;
    }

    @Override
    public void setFillColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 8569311)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 8569311);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) return;
        properties.setFloatArray(5010, RenderEngine.colorToFloatArray(color));
        this.fillColor = color;
    }

    @Override
    public void setAboveMaskLayer(boolean aboveMaskLayer) {
        if (PatchProxy.isSupport(new Object[]{new Byte(aboveMaskLayer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5577977)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(aboveMaskLayer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5577977);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) return;
        if (aboveMaskLayer) {
            // The flag is stored as one of two GeoUtils float arrays rather than as a boolean, and
            // both cases use the same key.
            properties.setFloatArray(5012, GeoUtils.unitDiagonal);
        } else {
            properties.setFloatArray(5012, GeoUtils.unitX);
        }
        this.aboveMaskLayer = aboveMaskLayer;
    }

    /**
     * 设置边缘宽度
     *
     * @param width 边框宽度
     */
    public void setStrokeWidth2(float width) {
        if (PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, 4299094)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, 4299094);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) return;
        // The width passes through MapMathUtils.clampUnit before the field and the property take
        // it, so the two always hold the same number.
        this.strokeWidth = MapMathUtils.clampUnit(width);
        properties.setFloat(5004, strokeWidth);
    }

    @Override
    public void setStrokeWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, 16217688)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, 16217688);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) return;
        // The property receives the width converted from pixels to dip, while strokeWidthPx keeps
        // the pixel value as given.
        properties.setFloat(5009, DensityUtils.pxToDip(width));
        this.strokeWidthPx = width;
    }

    public void setAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, 7738264)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, 7738264);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) return;
        // Alpha is clamped the same way as in setStrokeWidth2, and the clamped value goes to both
        // the field and the property.
        this.alpha = MapMathUtils.clampUnit(alpha);
        properties.setFloat(5011, this.alpha);
    }

    public void setClickable(boolean clickable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(clickable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3510938)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(clickable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3510938);
            return;
        }

        boolean interrupt = isRemoved();
        if (interrupt) {
            return;
        }
        this.clickable = clickable;
        properties.setBoolean(5015, clickable);
    }

    @Override
    public void setCenter(LatLng center) {
        if (PatchProxy.isSupport(new Object[]{center}, this, changeQuickRedirect, 5656567)) {
            PatchProxy.accessDispatch(new Object[]{center}, this, changeQuickRedirect, 5656567);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) {
            return;
        }
        // A null center, or one equal to the current center, is ignored. So the Point geometry is
        // rebuilt only when the position changes, and a null never overwrites a stored center.
        if (center != null && !center.equals(this.center)) {
            this.center = center;
            feature.setGeometry(GeometryType.Point, center);
        }
    }

    @Override
    public void setRadius(double radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 13091739)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 13091739);
            return;
        }
        boolean interrupt = isRemoved();
        if (interrupt) {
            return;
        }
        // The field keeps the absolute value, but the property uses the argument as passed,
        // divided by mercatorRatio at the current center latitude. For example, a radius of 100
        // with a ratio of 2 stores 50.
        this.radius = Math.abs(radius);
        properties.setFloat(5000, (float) (radius / manager.getRenderEngine().mercatorRatio(center.latitude)));
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

}

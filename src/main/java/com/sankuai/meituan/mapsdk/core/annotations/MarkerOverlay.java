/*
 * Backs a marker with two render layers: the main element built from data2, which is reused if
 * already set, and a companion layer with its own options. Rotation, visibility and removal are
 * applied to both layers. createElement builds the main element first, so if it fails no companion
 * is made; either failure throws MapLayerException.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.exception.MapLayerException;
import com.sankuai.meituan.mapsdk.core.render.model.ElementKey;
import com.sankuai.meituan.mapsdk.core.render.model.LayerOptions;
import com.sankuai.meituan.mapsdk.core.render.model.RenderElement;
import com.sankuai.meituan.mapsdk.core.utils.BlockingPutQueue;
import com.sankuai.meituan.mapsdk.core.utils.MapMathUtils;

/**
 * 用于渲染Marker的封装Overlay
 */
public abstract class MarkerOverlay extends BaseAnnotation {
    public RenderElement layer;

    public ElementKey layerModel;

    public MarkerOverlay(AnnotationManager manager) {
        super(manager);
    }

    @Override
    public void createElement() {

        MapEngine state = manager.getRenderState();

        if (data2 == null) {
            data2 = new LayerOptions(manager.getRenderEngine(), null, true);
        }

        element = state.createLayer(null, data2);

        if (element != null) {
            properties = data2.getProperties();
            properties.put("id", element.getId());
        } else {
            throw new MapLayerException("Map 图层创建失败");
        }

        layerModel = new LayerOptions(manager.getRenderEngine(), null, true);

        layer = state.createLayer(null, layerModel);

        if (layer == null) {
            throw new MapLayerException("Map 图层创建失败");
        }
    }

    @Override
    public void setRotation(final float rotation) {
        this.rotation = rotation;
        // The angle is normalized by shiftToPositive; the raw value is kept in the rotation field.
        final float rotate = MapMathUtils.shiftToPositive(rotation);

        if (!isRemovedChecked()) {
            // The runnable puts an empty string into this one-slot queue after rotating both
            // layers; the queue is handed to postToMainThread together with the task.
            final BlockingPutQueue<String> queue = new BlockingPutQueue<>(1);
            manager.getMapView().postToMainThread(queue, new Runnable() {
                @Override
                public void run() {
                    if (element != null) {
                        element.setRotation(rotate, order);
                    }
                    if (layer != null) {
                        layer.setRotation(rotate, order);
                    }
                    queue.put("");
                }
            });
        }
    }

    @Override
    public void remove() {
        // Without this early return, a second call would dereference the already-nulled layer.
        if (isRemovedChecked()) {
            return;
        }
        // The companion is removed from the render state, from the manager's id registry and by
        // its options key before the base class removes the main element.
        state.removeElement(layer);
        manager.removeByKey(layer.getId());
        layer = null;
        state.removeKey(layerModel);
        layerModel = null;

        super.remove();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The companion layer is changed only while the overlay is not removed, since remove()
        // sets layer to null.
        if (!isRemovedChecked()) {
            layer.setVisible(visible);
        }
    }
}

/*
 * Creates the annotation's layer with options set to RenderMode.RenderThread. The constructor
 * passes an existing element and key to the base class, while createElement always builds a new
 * data2 and element. On success it sets flag 4002 to false and records the element id under "id"
 * in the properties; otherwise it throws MapLayerException.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.exception.MapLayerException;
import com.sankuai.meituan.mapsdk.core.interfaces.PointAnnotation;
import com.sankuai.meituan.mapsdk.core.render.model.ElementKey;
import com.sankuai.meituan.mapsdk.core.render.model.LayerOptions;
import com.sankuai.meituan.mapsdk.core.render.model.RenderElement;
import com.sankuai.meituan.mapsdk.core.render.model.RenderMode;

/**
 * 用于渲染Marker的封装Overlay
 */
public abstract class RenderThreadOverlay extends BaseAnnotation implements PointAnnotation {

    public RenderThreadOverlay(AnnotationManager manager, RenderElement element, ElementKey data) {
        super(manager, element, data);
    }

    @Override
    public void createElement() {
        MapEngine state = manager.getRenderState();

        // The third argument here is false, while MarkerOverlay passes true.
        data2 = new LayerOptions(manager.getRenderEngine(), null, false, RenderMode.RenderThread);

        element = state.createLayer(null, data2);

        if (element != null) {

            // The flag is set only on success, before the id is recorded.
            element.setFlag(4002, false);

            properties = data2.getProperties();
            properties.put("id", element.getId());
        } else {
            throw new MapLayerException("Map 图层创建失败");
        }

    }
}

/*
 * Creates one point layer per annotation, always replacing data2 with fresh PointLayerOptions. On
 * success it records the element's id under "id" in the options' properties; if creation returns
 * null it throws MapLayerException.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.exception.MapLayerException;
import com.sankuai.meituan.mapsdk.core.interfaces.ClickableOverlay;
import com.sankuai.meituan.mapsdk.core.render.model.PointLayerOptions;

public abstract class PointOverlay extends BaseAnnotation implements ClickableOverlay {

    public PointOverlay(AnnotationManager manager) {
        super(manager);
    }

    @Override
    public void createElement() {

        MapEngine state = manager.getRenderState();

        data2 = new PointLayerOptions(manager.getRenderEngine(), null, null);

        element = state.createLayer(null, data2);

        if (element != null) {
            properties = data2.getProperties();
            properties.put("id", element.getId());
        } else {
            throw new MapLayerException("Map 图层创建失败");
        }


    }

}

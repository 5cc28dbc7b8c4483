package com.sankuai.waimai.irmo.canvas.render;

import android.content.Context;

import com.sankuai.waimai.irmo.canvas.data.DataFactory;
import com.sankuai.waimai.irmo.canvas.view.CanvasView;

/**
 * Supplies view, data and Context to a Renderer. obtainView may return null, and drawing is then
 * skipped.
 */
public interface RenderHost {
    /**
     * 提供相关的 CanvasView 映射内容
     */
    CanvasView obtainView();

    /**
     * 提供相关的 DataFactory 映射内容
     */
    DataFactory dataFactory();

    /**
     * 返回 Context
     */
    Context context();
}

/*
 * Base for map annotations that holds a render element and its element key, plus layer order,
 * rotation, z-index, visibility and zoom range. The constructor either wraps an existing element
 * and key or has the subclass build one in createElement and then registers with the manager.
 * Setters check isRemovedChecked before touching the element. remove() detaches the element and
 * key from the render state and the manager, then nulls them, so later calls go through the
 * removed checks.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationCallback;
import com.sankuai.meituan.mapsdk.core.render.model.ElementKey;
import com.sankuai.meituan.mapsdk.core.render.model.LayerOrder;
import com.sankuai.meituan.mapsdk.core.render.model.PropertyMap;
import com.sankuai.meituan.mapsdk.core.render.model.RenderElement;
import com.sankuai.meituan.mapsdk.core.utils.BlockingPutQueue;
import com.sankuai.meituan.mapsdk.core.utils.MapMathUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

import java.util.HashMap;

public abstract class BaseAnnotation implements AnimationCallback {
    /**
     * Stays Auto until setOrderMode maps a mode number to a concrete order.
     */
    public LayerOrder order;
    /**
     * 角度
     */
    public float rotation;
    /**
     * z轴
     */
    public float zIndex;
    /**
     * 删除
     */
    public volatile boolean removed;

    public boolean visible;

    public RenderElement element;

    /**
     * Key whose property map is cached in properties.
     */
    public ElementKey data2;

    public boolean needsUpdate;

    /**
     * minZoom and maxZoom are copied from the map at construction and do not follow later map
     * changes.
     */
    public float minZoom;

    public float maxZoom;

    /**
     * 附加数据
     */
    public Object tag;
    public Object data;

    public AnnotationManager manager;
    public MapEngine state;
    public PropertyMap properties;
    public BaseAnnotation(AnnotationManager manager) {
        this(manager, null, null);
    }

    /**
     * The wrap path runs only when both element and key are non-null, and it writes the element id
     * into the key's "id" property without registering. Otherwise createElement must assign
     * element, since its id is read right after, and state and the zoom range are already set for
     * it to use.
     */
    public BaseAnnotation(AnnotationManager manager, RenderElement baseElement, ElementKey elementKey) {
        this.removed = false;
        needsUpdate = false;
        order = LayerOrder.Auto;//默认生成的是Auto;创建完成根据模式可能变换为:2D or 3D
        this.manager = manager;
        this.state = this.manager.getRenderState();
        minZoom = manager.getMapView().getMap().getMinZoomLevel();
        maxZoom = manager.getMapView().getMap().getMaxZoomLevel();
        if (baseElement != null && elementKey != null) {
            element = baseElement;
            data2 = elementKey;
            properties = data2.getProperties();
            properties.setProperty("id", element.getId());
        } else {
            createElement();
            this.manager.register(element.getId(), this);
        }
    }

    @Override
    public LayerOrder getOrder() {
        return order;
    }

    public abstract void createElement();

    @Override
    public String getId() {
        // After removal the element is null, so an empty id is returned instead.
        if (isRemovedChecked()) {
            return "";
        }
        return element.getId();
    }

    public boolean getNeedsUpdate() {
        return needsUpdate;
    }

    public boolean getRemoved() {
        return removed;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * The raw angle is stored even after removal. The element gets the value from shiftToPositive,
     * applied on the main thread with the order in effect when the task runs. The null check
     * covers remove() nulling element before the task runs, and the task puts into the one-slot
     * queue once it finishes.
     */
    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        final float shifted = MapMathUtils.shiftToPositive(rotation);
        if (!isRemovedChecked()) {
            final BlockingPutQueue queue = new BlockingPutQueue(1);
            manager.getMapView().postToMainThread(queue, new Runnable() {
                @Override
                public void run() {
                    if (element != null) {
                        element.setRotation(shifted, order);
                    }
                    queue.put("");
                }
            });
        }
    }

    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        // The value is clamped by clampUnit and ignored once removed.
        if (!isRemovedChecked()) {
            this.zIndex = MapMathUtils.clampUnit(zIndex);
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object obj) {
        this.tag = obj;
    }

    public void setData(Object obj) {
        this.data = obj;
    }

    public Object getData() {
        return data;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    /**
     * Modes: 0 gives Order2D, 1 gives Order3D, and any other value gives OrderSymbol. Rotation is
     * then reapplied because the element's rotation is set per order.
     */
    public void setOrderMode(int orderMode) {
        // 0: 2D, 1: 3D, others: symbol order
        switch (orderMode) {
            case 0 :
                order = LayerOrder.Order2D;
                break;
            case 1 :
                order = LayerOrder.Order3D;
                break;
            default:
                order = LayerOrder.OrderSymbol;
                break;
        }
        setRotation(rotation);
    }

    @Override
    public void setVisible(boolean visible) {
        // The element is updated before the visible field, and both are skipped after removal.
        if (!isRemovedChecked()) {
            element.setVisible(visible);
            this.visible = visible;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        // A second call returns early, so remove runs its teardown once.
        if (isRemovedChecked()) {
            return;
        }
        manager.getRenderState().removeAnimation(this);
        removed = true;

        // 销毁element
        manager.getRenderState().removeElement(element);
        manager.getRenderState().removeElementKey(data2);
        // The id must be read here, before element is set to null just below.
        manager.removeByKey(element.getId());
        element = null;
        data2 = null;
        // 打印点
        Class<?>[] interfaces = getClass().getInterfaces();
        final HashMap<String, Object> context = new HashMap<>();
        context.put("name", interfaces[0].getName());
        MapLogger.logJsonEvent("mtmapsdk_remove_one_annotation", context);
    }


    /**
     * 是否标记删除
     */
    public boolean isRemovedChecked() {
        // Logs a warning on every call after removal, including calls from getId, equals and
        // hashCode.
        if (removed) {
            MapLogger.logWarning("layer was removed");
        }
        return removed;
    }

    /**
     * e.g. "size" becomes "{size}".
     */
    public String wrapPlaceholder(String name) {
        return "{" + name + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            // A removed annotation equals only itself; otherwise both need non-null element and
            // key and matching ids.
            if (!isRemovedChecked()) {
                BaseAnnotation baseAnnotation = (BaseAnnotation) o;
                return this.element != null && baseAnnotation.element != null && this.data2 != null && baseAnnotation.data2 != null ? TextUtils.equals(this.element.getId(), baseAnnotation.element.getId()) && TextUtils.equals(this.data2.getId(), baseAnnotation.getId()) : false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // After removal this falls back to identity hashing, so the value changes once remove()
        // has run.
        if (isRemovedChecked()) {
            return super.hashCode();
        }
        return 31 * this.element.getId().hashCode() + this.data2.getId().hashCode();
    }

    /**
     * Runnable carrying an optional payload; as an inner class each task also keeps a reference to
     * its annotation.
     */
    public abstract class PostTask<T> implements Runnable {
        public T payload;

        public PostTask() {
        }

        public PostTask(T payload) {
            this.payload = payload;
        }
    }
}

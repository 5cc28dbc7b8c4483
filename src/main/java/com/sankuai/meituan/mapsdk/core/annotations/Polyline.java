/*
 * Line-shaped overlay whose points, width, color, order and visibility are kept in fields and
 * pushed to the render engine under overlayId. Each override first runs the Overlay base
 * behaviour, then forwards the change through manager.getRenderEngine(). MarkerManager re-submits
 * points and width through setPoints after camera changes.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.utils.MapMathUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class Polyline extends Overlay implements com.sankuai.meituan.mapsdk.maps.interfaces.Overlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<LatLng> points;
    public float width;
    public int color;
    public long overlayId;

    protected Polyline() {
        super(null);
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, 6380258)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, 6380258);
            return;
        }
        super.setZIndex(zIndex);
        // The engine receives the z-index after MapMathUtils.shiftToPositive, together with the
        // value of the static BaseAnnotation.getId().
        manager.getRenderEngine().setLayerOrder(overlayId, MapMathUtils.shiftToPositive(zIndex), BaseAnnotation.getId());
    }

    @Override
    public void setColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 11423103)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 11423103);
            return;
        }
        super.setColor(color);
        this.color = color;
    }

    public void setPoints(List<LatLng> list, float newWidth) {
        if (PatchProxy.isSupport(new Object[]{list, new Float(newWidth)}, this, changeQuickRedirect, 15945781)) {
            PatchProxy.accessDispatch(new Object[]{list, new Float(newWidth)}, this, changeQuickRedirect, 15945781);
            return;
        }
        // Removed layers and null or empty lists are ignored, so the previous points and width
        // stay in place.
        if (isRemovedChecked()) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        // Width is kept as an absolute value, so a width of -3 is stored as 3. The list is held by
        // reference, so later edits by the caller show up in getPoints.
        width = Math.abs(newWidth);
        points = list;
        manager.getRenderEngine().setLinePoints(overlayId, 0, points);
        manager.getRenderEngine().setLineWidth(overlayId, newWidth);
    }

    @Override
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9116564)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9116564);
            return;
        }
        // Base removal runs before the engine layer is dropped.
        super.remove();
        manager.getRenderEngine().removeLayer(overlayId);
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6822754)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6822754);
            return;
        }
        super.setVisible(visible);
        manager.getRenderEngine().setLayerVisible(overlayId, visible);
        this.visible = visible;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public List<LatLng> getPoints() {
        return points;
    }
}

/*
 * Keeps markers and other overlays for one map view, turns taps, selection and drag gestures on
 * them into listener callbacks, and keeps screen-bound state in step with camera changes. The
 * constructor builds one AnnotationManager (overlayStore) that shares the marker layer and
 * info-window controller, and every add or create method builds its overlay against that store.
 * The click, select and drag methods look overlays up in the store by id. Markers from addMarker
 * and addMarkers are also wrapped in a MarkerProxy, recorded in markerAdapters and registered with
 * the selection controller. The per-marker selected flag carries drag state from selectMarker
 * through moveSelectedMarker to deselectMarker.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapCallback;
import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.mapsdk.maps.MTMapDelegate;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.mtmapadapter.MarkerProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MarkerManager implements OnMapChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MapViewImpl mapView;
    /**
     * Selection controller that addMarker and addMarkers register proxies with and that the click
     * handlers update or reset.
     */
    public com.sankuai.meituan.mapsdk.maps.SelectionController overlayCollection;
    public OverlayRefCounter markerLayer;
    public Controller infoWindowManager;
    /**
     * Maps each marker added through addMarker or addMarkers to the proxy returned to the caller;
     * clickMarker reads it to hand the proxy to the selection controller. Markers from
     * createMarker or createHiddenMarker get no entry here.
     */
    public Map<Marker, MarkerProxy> markerAdapters;
    public MTMapDelegate.MarkerClickListener onMarkerClickListener;
    public MTMapDelegate.PointDragListener onMarkerDragListener;
    public MTMapDelegate.ShapeClickListener onClusterClickListener;
    public MTMapDelegate.OverlayLongClickListener onOverlayClickListener;
    public MapContext mapContext;
    public AnnotationManager overlayStore;
    /**
     * Last camera position seen with a status of 4, 5 or 6; null until the first such change
     * arrives.
     */
    public CameraPosition cameraPosition = null;

    @Override
    public void onMapStatusChanged(int state, CameraPosition position) {
        // When PatchProxy reports support for this method, the dispatched call runs instead and
        // the body below is skipped; the same guard opens most methods in this class.
        if(PatchProxy.isSupport(new Object[]{state, position}, this, changeQuickRedirect, 10150848)){
            PatchProxy.accessDispatch(new Object[]{state, position}, this, changeQuickRedirect, 10150848);
            return;
        }
        // Only states 4, 5 and 6 go on to the work below; every other state returns without
        // touching the cached position.
        if (state != 6 && state != 4 && state != 5)
            return;
        cameraPosition = position;
        Collection<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay> targetOverlayCollection = overlayStore.getItems();
        for (com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay markerOverlayItem : targetOverlayCollection) {
            Marker markerItem = (Marker) markerOverlayItem;
            // For markers pinned to the screen, the stored screen x and y are converted back to a
            // LatLng under the new camera and written as the marker's position, so it stays on the
            // same pixel while the map moves; a null conversion leaves the old position.
            if (markerItem.isPinnedToScreen()) {
                int screenX = markerItem.getScreenX();
                int screenY = markerItem.getScreenY();
                PointF point = new PointF(screenX, screenY);
                LatLng latLng = mapView.getRenderEngine().screenToLatLng(point);
                if (latLng != null)
                    markerItem.updatePosition(latLng);
            }
        }

        // Each layer is handed its own points and width again so the render engine receives them
        // after the camera change; setPoints ignores removed layers and empty point lists.
        for (Polyline overlay : overlayStore.collectLayers()) {
            overlay.setPoints(overlay.getPoints(), overlay.getWidth());
        }

        // Info windows are refreshed last, after pinned markers already have their new positions.
        refreshMarkers();
    }

    public MarkerManager(MapEngine mapEngine, MapViewImpl mapView, MapContext mapContext) {
        if(PatchProxy.isSupport(new Object[]{mapEngine, mapView, mapContext}, this, changeQuickRedirect, 2839062)){
            PatchProxy.accessDispatch(new Object[]{mapEngine, mapView, mapContext}, this, changeQuickRedirect, 2839062);
            return;
        }
        this.mapView = mapView;
        this.overlayCollection = new com.sankuai.meituan.mapsdk.maps.SelectionController();
        this.markerAdapters = new ConcurrentHashMap();
        this.markerLayer = new OverlayRefCounter(mapView);
        this.infoWindowManager = new Controller(mapView);
        // markerLayer and infoWindowManager are passed into the store, so this manager and every
        // overlay built on overlayStore share the same instances.
        this.overlayStore = new AnnotationManager(mapView, markerLayer, infoWindowManager, mapEngine);
        this.mapContext = mapContext;
    }

    /**
     * 添加一个marker标记到地图上，并返回对应的marker实例。
     *
     * @param markerOptions marker的属性
     * @return marker实例，地图不可用时返回null
     */

    public synchronized com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay addMarker(com.sankuai.meituan.mapsdk.maps.model.MarkerOptions markerOptions) {
        if (PatchProxy.isSupport(new Object[]{markerOptions}, this, changeQuickRedirect, 10634542)) {
            return (com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay) PatchProxy.accessDispatch(new Object[]{markerOptions}, this, changeQuickRedirect, 10634542);
        }
        Marker marker = new Marker(overlayStore, markerOptions);
        MapCallback mapImpl = mapView.getMap();
        if (mapImpl == null) {
            return null;
        }
        // The proxy ties the marker to the current map; its initial selection comes from the
        // options, and the marker-to-proxy entry is what clickMarker later uses to find it.
        MarkerProxy markerAdapter = new MarkerProxy(marker, markerOptions, mapImpl);
        overlayCollection.setSelected(markerAdapter, markerOptions.isSelected());
        markerAdapters.put(marker, markerAdapter);
        return markerAdapter;
    }

    /**
     * 添加一组marker标记到地图上，并返回一个marker列表。
     *
     * @param list          用于定义添加Marker的属性。
     * @return  返回marker列表，若属性列表为空或地图不可用，则返回列表为空。
     */
    public synchronized Collection<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay> addMarkers(
            List<com.sankuai.meituan.mapsdk.maps.model.MarkerOptions> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 4316721)) {
            return (Collection<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay>) PatchProxy.accessDispatch(
                    new Object[]{list}, this, changeQuickRedirect, 4316721);
        }
        // Results are collected in input order; an option whose construction throws is left out,
        // so the collection can be shorter than the list.
        Collection<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay> collection = new ArrayList<>();
        MapCallback mapImpl = mapView.getMap();
        if (mapImpl == null) {
            return collection;
        }
        for (int i = 0; i < list.size(); i++) {
            try {
                // deferRefresh is a static flag shared by all markers: it is true while building
                // every item except the last and false for the last, e.g. with three options it is
                // set true, true, false.
                Marker.deferRefresh = (i != list.size() - 1);
                Marker marker = new Marker(overlayStore, list.get(i));
                MarkerProxy markerAdapter = new MarkerProxy(marker, list.get(i), mapImpl);
                overlayCollection.setSelected(markerAdapter, list.get(i).isSelected());
                markerAdapters.put(marker, markerAdapter);
                collection.add(markerAdapter);
            } catch (Exception e) {
                // A failure resets the flag to false and the loop moves on to the next option.
                Marker.deferRefresh = false;
            }
        }
        return collection;
    }

    /**
     * 更新所有的信息标记的显示描述
     */
    public void refreshMarkers() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3362837)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3362837);
            return;
        }
        // Walks the store's items by index and refreshes only info windows that are currently
        // shown on markers that are not hidden.
        for (int i = 0; i < overlayStore.getItems().size(); i++) {
            Marker markerInMap = overlayStore.items.get(i);
            if (markerInMap.isInfoWindowShown() && !markerInMap.isHidden())
                markerInMap.refreshInfoWindow();
        }
    }

    public void clear() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15523733)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15523733);
            return;
        }
        // Clears the store's contents first, then resets its render state.
        overlayStore.clearAll();
        overlayStore.getRenderState().reset();
    }

    public void release() {

    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.CircleOverlay addCircle(com.sankuai.meituan.mapsdk.maps.model.CircleOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 2506578)) {
            return (com.sankuai.meituan.mapsdk.maps.interfaces.CircleOverlay) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 2506578);
        }
        // Built against the shared store; unlike addMarker, nothing is recorded in markerAdapters
        // or the selection controller, and the same holds for the other add and create methods
        // below.
        return new CircleOverlay(overlayStore, options);
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.PolylineOverlay addGroundOverlay(com.sankuai.meituan.mapsdk.maps.model.PolygonOverlayOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 11287476)) {
            return (com.sankuai.meituan.mapsdk.maps.interfaces.PolylineOverlay) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 11287476);
        }
        return new PolylineOverlayImpl(overlayStore, options);
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.GroundOverlay addArc(com.sankuai.meituan.mapsdk.maps.model.GeometryOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 6953604)) {
            return (com.sankuai.meituan.mapsdk.maps.interfaces.GroundOverlay) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 6953604);
        }
        return new GroundOverlayImpl(overlayStore, options);
    }

    public synchronized AnimatableMarker createHiddenMarker(com.sankuai.meituan.mapsdk.maps.model.MarkerOptions markerOptions) {
        if (PatchProxy.isSupport(new Object[]{markerOptions}, this, changeQuickRedirect, 1684414)) {
            return (AnimatableMarker) PatchProxy.accessDispatch(new Object[]{markerOptions}, this, changeQuickRedirect, 1684414);
        }
        // Returns the Marker itself with no proxy; the extra true argument is the only difference
        // from createMarker.
        return new Marker(overlayStore, markerOptions, true);
    }

    public synchronized AnimatableMarker createMarker(com.sankuai.meituan.mapsdk.maps.model.MarkerOptions markerOptions) {
        if (PatchProxy.isSupport(new Object[]{markerOptions}, this, changeQuickRedirect, 14376088)) {
            return (AnimatableMarker) PatchProxy.accessDispatch(new Object[]{markerOptions}, this, changeQuickRedirect, 14376088);
        }
        return new Marker(overlayStore, markerOptions);
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.PolygonOverlay addTileOverlay(com.sankuai.meituan.mapsdk.maps.model.PolygonOptions polygonOptions) {
        if (PatchProxy.isSupport(new Object[]{polygonOptions}, this, changeQuickRedirect, 13263332)) {
            return (com.sankuai.meituan.mapsdk.maps.interfaces.PolygonOverlay) PatchProxy.accessDispatch(new Object[]{polygonOptions}, this, changeQuickRedirect, 13263332);
        }
        return new PolygonOverlay(overlayStore, polygonOptions);
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.PathOverlay addPolygon(GroundOverlayOptions groundOverlayOptions) {
        if (PatchProxy.isSupport(new Object[]{groundOverlayOptions}, this, changeQuickRedirect, 5132500)) {
            return (com.sankuai.meituan.mapsdk.maps.interfaces.PathOverlay) PatchProxy.accessDispatch(new Object[]{groundOverlayOptions}, this, changeQuickRedirect, 5132500);
        }
        return new GroupItem(overlayStore, groundOverlayOptions);
    }

    public OverlayRefCounter getMarkerLayer() {
        return markerLayer;
    }

    public final void dispatchInfoWindowClick(MTMapDelegate.MapStatusListener listener, Marker marker, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{listener, marker, latLng}, this, changeQuickRedirect, 3217276)) {
            PatchProxy.accessDispatch(new Object[]{listener, marker, latLng}, this, changeQuickRedirect, 3217276);
            return;
        }

        // Icon width and height stay 0 when the icon has no bitmap, so the anchor shift below is
        // then zero.
        int captureOffsetX = 0;
        int captureOffsetY = 0;
        if (mapView.getMap() != null) {
            Projection projection = mapView.getMap().getProjection();
            if (projection != null) {
                Bitmap markerCapture = marker.getIcon().getBitmap();
                if (markerCapture != null) {
                    captureOffsetX = markerCapture.getWidth();
                    captureOffsetY = markerCapture.getHeight();
                }

                Point point = projection.toScreenPoint(marker.getPosition());
                // Top-left corner of the icon on screen: the marker's screen point minus the
                // anchor fraction of the icon size. E.g. point (200, 300), icon 40x60 and anchor
                // (0.5, 1.0) give (180, 240); a tap at screen (190, 250) then reports offsets (10,
                // 10) inside the icon.
                Point mr0 = new Point((int) (point.x - marker.getAnchorU() * captureOffsetX), (int) (point.y - marker.getAnchorV() * captureOffsetY));
                Point mr = projection.toScreenPoint(latLng);
                listener.onViewportChanged(captureOffsetX, captureOffsetY, (mr.x - mr0.x), mr.y - mr0.y);
                return;
            }
        }
        // Without a map or projection the listener is still called, with zeros for size and
        // offset.
        MapLogger.logWarning("dispatchInfowindowClick with null mapImpl or null projection");
        listener.onViewportChanged(0, 0, 0, 0);
    }

    public boolean clickMarker(String markerId, LatLng latlng) {
        if (PatchProxy.isSupport(new Object[]{markerId, latlng}, this, changeQuickRedirect, 3672080)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{markerId, latlng}, this, changeQuickRedirect, 3672080);
        }
        boolean consumed = false;
        Marker marker = overlayStore.findOverlayById(markerId);
        if (marker != null) {
            // Point annotations backed by an AnimatableMarker go to the status listener held by
            // infoWindowManager (set through setOnInfoWindowClickListener): it gets the tap, then
            // the tap's offset within the icon. The tap counts as consumed even when no listener
            // is set.
            if (marker.isPointAnnotation() && marker.getAnnotation() instanceof AnimatableMarker) {
                if (infoWindowManager != null) {
                    MTMapDelegate.MapStatusListener mapStatusListener = infoWindowManager.getStatusListener();
                    if (mapStatusListener != null) {
                        mapStatusListener.onPointTap(new com.sankuai.meituan.mapsdk.maps.model.Marker((AnimatableMarker) marker.getAnnotation()));
                        dispatchInfoWindowClick(mapStatusListener, marker, latlng);
                    }
                }
                consumed = true;
                return consumed;
            }

            // Only clickable markers with an alpha above 0.0001 take the tap. Fully transparent
            // markers return false so the tap can go to something else.
            if (marker.isClickable() && (marker.getAlpha() - 0f > 0.0001)) {
                // A proxy exists only for markers added through addMarker or addMarkers; other
                // markers skip the selection step.
                MarkerProxy markerProxy = markerAdapters.get(marker);
                if (markerProxy != null) {
                    overlayCollection.selectFromTap(markerProxy);
                }
                if (onMarkerClickListener != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("position", marker.getPosition().toString());
                    // The marker position is logged as an event before the click listener runs.
                    MapLogger.logEvent("mtmapsdk_click_marker", params);
                    consumed = onMarkerClickListener.onMarkerClick(new com.sankuai.meituan.mapsdk.maps.model.Marker(marker));
                }
                // A click listener returning true suppresses the info-window toggle; with no
                // listener or a false result the info window is shown if hidden and hidden if
                // shown. Either way the tap is reported as consumed.
                if (onMarkerClickListener == null || !consumed) {
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                    }
                }
                consumed = true;
            }
        }
        return consumed;
    }

    public boolean clickCluster(String clusterId) {
        if (PatchProxy.isSupport(new Object[]{clusterId}, this, changeQuickRedirect, 8927202)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{clusterId}, this, changeQuickRedirect, 8927202);
        }
        // A cluster tap is consumed only when a listener is set and the polygon found for the id
        // reports getNeedsUpdate; the selection controller is reset before the listener runs.
        // Otherwise false lets the tap go elsewhere.
        if (onClusterClickListener != null) {
            PolygonOverlay polygonOverlay = overlayStore.findMarker(clusterId);
            if (polygonOverlay != null && polygonOverlay.getNeedsUpdate()) {
                overlayCollection.resetSelectionOnStop();
                onClusterClickListener.onShapeClick(new com.sankuai.meituan.mapsdk.maps.model.Polygon(polygonOverlay));
                return true;
            }
        }
        return false;
    }

    public boolean clickOverlay(String overlayId, LatLng latlng) {
        if (PatchProxy.isSupport(new Object[]{overlayId, latlng}, this, changeQuickRedirect, 15956197)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{overlayId, latlng}, this, changeQuickRedirect, 15956197);
        }
        // Same pattern as clickCluster with one more condition, that the item is visible;
        // selection is reset through resetSelectionOnDestroy before the listener runs.
        if (onOverlayClickListener != null) {
            GroupItem groupItem = overlayStore.findByKeyPrefix(overlayId);
            if (groupItem != null && groupItem.getNeedsUpdate() && groupItem.isVisible()) {
                overlayCollection.resetSelectionOnDestroy();
                onOverlayClickListener.onOverlayLongClick(new GroundOverlay(groupItem), latlng);
                return true;
            }
        }
        return false;
    }

    public List<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay> getMarkersInRegion(com.sankuai.meituan.mapsdk.maps.model.LatLngBounds latlngBounds) {
        if (PatchProxy.isSupport(new Object[]{latlngBounds}, this, changeQuickRedirect, 9935863)) {
            return (List<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay>) PatchProxy.accessDispatch(
                    new Object[]{latlngBounds}, this, changeQuickRedirect, 9935863);
        }
        List<com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay> list = new ArrayList<>();
        // A null region gives an empty list; otherwise every stored item is tested in a linear
        // scan and kept if its position lies inside the bounds.
        if (latlngBounds == null) {
            return list;
        }
        for (com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay markerOverlay : overlayStore.getItems()) {
            if (latlngBounds.contains(markerOverlay.getPosition())) {
                list.add(markerOverlay);
            }
        }
        return list;
    }

    public boolean selectMarker(String markerId) {
        if (PatchProxy.isSupport(new Object[]{markerId}, this, changeQuickRedirect, 1483596)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{markerId}, this, changeQuickRedirect, 1483596);
        }
        boolean selected = false;
        Marker marker = overlayStore.findOverlayById(markerId);
        // Only selectable markers that are not pinned to the screen can be picked up for dragging;
        // the drag-start callback fires before the selected flag is set, and that flag is what
        // moveSelectedMarker and deselectMarker look for.
        if (marker != null && marker.isSelectable() && !marker.isPinnedToScreen()) {
            if (onMarkerDragListener != null) {
                onMarkerDragListener.onPointDragStart(new com.sankuai.meituan.mapsdk.maps.model.Marker(marker));
            }
            marker.selected = true;
            selected = true;
        }
        return selected;
    }

    public boolean deselectMarker() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16533853)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16533853);
        }
        boolean deselected = false;
        // Stops at the first selected marker, so one flag is cleared per call, and drag-end fires
        // after it is cleared; returns false when no marker was selected.
        for (com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay markerOverlay : overlayStore.getItems()) {
            Marker curMarker = (Marker) markerOverlay;
            if (curMarker.selected) {
                curMarker.selected = false;
                if (onMarkerDragListener != null) {
                    onMarkerDragListener.onPointDragEnd(new com.sankuai.meituan.mapsdk.maps.model.Marker(markerOverlay));
                }
                deselected = true;
                break;
            }
        }
        return deselected;
    }

    public boolean moveSelectedMarker(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, 4777156)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, 4777156);
        }
        boolean moved = false;
        // Moves only the first selected marker to the given screen point. If the point cannot be
        // converted the marker stays and no drag callback fires, yet the result is still true
        // because a selected marker was found.
        for (com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay markerOverlay : overlayStore.getItems()) {
            Marker curMarker = (Marker) markerOverlay;
            if (curMarker.selected) {
                PointF point = new PointF(x, y);
                LatLng latLng = mapView.getRenderEngine().screenToLatLng(point);
                if (latLng != null) {
                    markerOverlay.setPosition(latLng);
                    if (onMarkerDragListener != null) {
                        onMarkerDragListener.onPointDrag(new com.sankuai.meituan.mapsdk.maps.model.Marker(markerOverlay));
                    }
                }
                moved = true;
                break;
            }
        }
        return moved;
    }

    public void setOnMarkerClickListener(MTMapDelegate.MarkerClickListener markerClickListener) {
        onMarkerClickListener = markerClickListener;
    }

    public void setOnMarkerDragListener(MTMapDelegate.PointDragListener markerDragListener) {
        onMarkerDragListener = markerDragListener;
    }

    public void setOnClusterClickListener(MTMapDelegate.ShapeClickListener shapeClickListener) {
        onClusterClickListener = shapeClickListener;
    }

    public void setOnOverlayClickListener(MTMapDelegate.OverlayLongClickListener overlayClickListener) {
        onOverlayClickListener = overlayClickListener;
    }

    public MTMapDelegate.InfoWindowAdapter getInfoWindowAdapter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7433544)) {
            return (MTMapDelegate.InfoWindowAdapter) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7433544);
        }
        return infoWindowManager.getAdapter();
    }

    public com.sankuai.meituan.mapsdk.maps.SelectionController getOverlayCollection() {
        return overlayCollection;
    }

    public Map<Marker, MarkerProxy> getMarkerAdapters() {
        return markerAdapters;
    }

    public void setInfoWindowAdapter(MTMapDelegate.InfoWindowAdapter mapWindowAdapter) {
        if (PatchProxy.isSupport(new Object[]{mapWindowAdapter}, this, changeQuickRedirect, 11091503)) {
            PatchProxy.accessDispatch(new Object[]{mapWindowAdapter}, this, changeQuickRedirect, 11091503);
            return;
        }
        this.infoWindowManager.setAdapter(mapWindowAdapter);
    }

    public void setOnInfoWindowClickListener(MTMapDelegate.MapStatusListener mapStatusListener) {
        if (PatchProxy.isSupport(new Object[]{mapStatusListener}, this, changeQuickRedirect, 13165830)) {
            PatchProxy.accessDispatch(new Object[]{mapStatusListener}, this, changeQuickRedirect, 13165830);
            return;
        }
        // Stored on the info-window controller, from which clickMarker reads it for point
        // annotations.
        this.infoWindowManager.setStatusListener(mapStatusListener);
    }

}

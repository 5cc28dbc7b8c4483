/*
 * Keeps a registry of live annotations for one map view, split across four concurrent maps keyed
 * by element id. Each annotation is sorted into one of them by type in register. BaseAnnotation
 * registers itself when it creates its own element and leaves through removeByKey when removed.
 * clearAll tears everything down and also clears the marker list and the render state's active
 * element. The lookup methods search these maps or the marker list, and the getters expose the
 * shared collaborators to annotations.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationCallback;
import com.sankuai.meituan.mapsdk.core.interfaces.ClickableOverlay;
import com.sankuai.meituan.mapsdk.core.interfaces.GroupAnnotation;
import com.sankuai.meituan.mapsdk.core.interfaces.MarkerAnnotation;
import com.sankuai.meituan.mapsdk.core.interfaces.PointAnnotation;
import com.sankuai.meituan.mapsdk.core.render.RenderEngine;
import com.sankuai.meituan.mapsdk.core.utils.RenderModelComparator;
import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.Overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@UiThread
public final class AnnotationManager {

    public MapViewImpl mapView;

    public RenderEngine renderEngine;

    public MapEngine renderState;

    public Controller mapController;

    public OverlayRefCounter controller;

    /**
     * Marker list scanned linearly by findOverlayById; getItems hands out this same list, not a
     * copy.
     */
    public volatile List<Marker> items;

    public volatile RenderModelComparator sceler;

    public Map<String, PointAnnotation> pointAnnotations = new ConcurrentHashMap<>();

    public Map<String, GroupAnnotation> groupAnnotations = new ConcurrentHashMap<>();

    public Map<String, MarkerAnnotation> markerAnnotations = new ConcurrentHashMap<>();

    public Map<String, ClickableOverlay> polygonAnnotations = new ConcurrentHashMap<>();

    /**
     * mapView must be non-null because the render engine is read from it here; the other
     * collaborators are stored as given.
     */
    public AnnotationManager(MapViewImpl mapView, OverlayRefCounter controller, Controller mapController, MapEngine renderState) {
        items = new ArrayList<>();
        this.mapView = mapView;
        this.renderEngine = mapView.getRenderEngine();
        this.renderState = renderState;
        this.controller = controller;
        this.mapController = mapController;
    }

    /**
     * The instanceof checks run in order, so an object matching several types lands only in the
     * first matching map. A repeated id replaces the earlier entry, and any other type throws
     * IllegalStateException.
     */
    @UiThread
    public void register(String id, AnimationCallback callback) {
        if (callback instanceof PointAnnotation) {
            pointAnnotations.put(id, (PointAnnotation) callback);
        } else if (callback instanceof GroupAnnotation) {
            groupAnnotations.put(id, (GroupAnnotation) callback);
        } else if (callback instanceof MarkerAnnotation) {
            markerAnnotations.put(id, (MarkerAnnotation) callback);
        } else if (callback instanceof ClickableOverlay) {
            polygonAnnotations.put(id, (ClickableOverlay) callback);
        } else {
            throw new IllegalStateException();
        }
    }

    @UiThread
    public void clearAll() {
        clearMap(pointAnnotations);
        clearMap(groupAnnotations);
        clearMap(markerAnnotations);
        clearMap(polygonAnnotations);
    }

    /**
     * Keys are copied into a list first, so the loop runs over a snapshot while callback.remove()
     * (BaseAnnotation.remove calls removeByKey) deletes entries from the same map.
     */
    public final void clearMap(Map map) {
        if (!map.isEmpty()) {
            Set keys = map.keySet();
            List listKeys = new ArrayList();
            listKeys.addAll(keys);
            for (Object key : listKeys) {
                Overlay callback = (AnimationCallback) map.get(key);
                if (callback != null) {
                    if (callback instanceof MarkerOverlay) {
                        // Iterating a copy of items keeps the loop unaffected if reset() or
                        // remove() changes the list; persistent markers are reset and kept, all
                        // others removed.
                        List<Marker> array = new ArrayList(items);
                        for (Marker item : array) {
                            if (item.isPersistent()) {
                                item.reset();
                            } else {
                                item.remove();
                            }
                        }

                        // The active key is read before it is set to null, so the render state
                        // drops that key first.
                        if (renderState.getActiveElementKey() != null) {
                            renderState.removeElementKey(renderState.getActiveElementKey());
                            renderState.setActiveElementKey(null);
                        }

                        if (renderState.getActiveElement() != null) {
                            // The active element's id is removed from all four maps before the
                            // element leaves the render state.
                            removeByKey(renderState.getActiveElement().getId());
                            renderState.removeElement(renderState.getActiveElement());
                            renderState.setActiveElement(null);
                        }
                    } else {
                        callback.remove();
                    }
                }
            }
        }

        // Runs even for an empty map, so clearAll clears the ref counter four times.
        controller.clear();
    }

    /**
     * Builds a new list on each call, holding only the entries of markerAnnotations that are
     * Polyline instances.
     */
    public Collection<Polyline> collectLayers() {
        List<Polyline> collect = new ArrayList<>();
        Set<String> keys = markerAnnotations.keySet();
        for (String key : keys) {
            MarkerAnnotation annotation = markerAnnotations.get(key);
            if (annotation instanceof Polyline) {
                collect.add((Polyline) annotation);
            }
        }

        return collect;
    }

    public Marker findOverlayById(String id) {
        for (Marker item : items) {
            // TextUtils.equals treats two nulls as equal, so a null id matches a marker whose id
            // is null; the first match wins.
            if (TextUtils.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    public PolygonOverlay findMarker(String id) {
        // Returns null both when the id is absent and when the entry is not a PolygonOverlay.
        MarkerAnnotation annotation = markerAnnotations.get(id);
        if (annotation instanceof PolygonOverlay) {
            return (PolygonOverlay) annotation;
        }
        return null;
    }

    /**
     * 根据key获取所属组UI
     */
    public GroupItem findByKeyPrefix(String key) {
        // The group key is the text before the first underscore, e.g. "12_3_a" looks up "12". A
        // key without an underscore returns null, and a null key throws NullPointerException.
        if (key.contains("_")) {
            String find = key.substring(0, key.indexOf("_"));
            GroupAnnotation annotation = groupAnnotations.get(find);
            if (annotation instanceof GroupItem) {
                return (GroupItem) annotation;
            }
        }
        return null;
    }

    /**
     * The id is removed from all four maps because the caller need not know which one holds it; an
     * unknown id changes nothing.
     */
    public void removeByKey(String id) {
        pointAnnotations.remove(id);
        groupAnnotations.remove(id);
        markerAnnotations.remove(id);
        polygonAnnotations.remove(id);
    }

    /**
     * Returns the OverlayRefCounter that clearMap clears.
     */
    public OverlayRefCounter getScheduler() {
        return controller;
    }

    public Controller getController() {
        return mapController;
    }

    public MapEngine getRenderState() {
        return renderState;
    }

    public MapViewImpl getMapView() {
        return mapView;
    }

    public Collection<Marker> getItems() {
        return items;
    }

    public RenderEngine getRenderEngine() {
        return renderEngine;
    }

}

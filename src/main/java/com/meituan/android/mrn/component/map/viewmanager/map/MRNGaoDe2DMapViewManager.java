/*
 * Provides a deprecated view manager that registers under the name MRNGaoDe2DMapView and builds
 * MapView instances. The constructor stores a TextProvider. createMapView passes that provider,
 * the int 0, a creation timestamp and its own arguments to each new MapView. Every method first
 * asks PatchProxy, with changeQuickRedirect, whether a redirect applies. If one does, the method
 * returns the dispatched result and skips its own body.
 */
package com.meituan.android.mrn.component.map.viewmanager.map;

import android.os.SystemClock;

import com.facebook.react.uimanager.r0;
import com.meituan.android.mrn.component.map.TextProvider;
import com.meituan.android.mrn.component.map.view.map.MapView;
import com.meituan.android.mrn.component.map.view.map.NamedConstant;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;

import javax.annotation.Nonnull;

@Deprecated
public class MRNGaoDe2DMapViewManager extends MRNMapViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This provider is set by the constructor and shared by every map view that this manager
     * creates.
     */
    public TextProvider mrnMapExtraProvider;

    public MRNGaoDe2DMapViewManager(TextProvider provider) {
        Object[] params = {provider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7556011)) {
            // On this redirected path the constructor body leaves mrnMapExtraProvider unassigned;
            // only the else branch stores the provider.
            PatchProxy.accessDispatch(params, this, redirect, 7556011);
        } else {
            this.mrnMapExtraProvider = provider;
        }
    }

    @Override
    @Nonnull
    public String getName() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11681726)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 11681726);
        }
        // React Native uses this string as the component name that the JavaScript side refers to.
        return "MRNGaoDe2DMapView";
    }

    @Override
    @Nonnull
    public AbstractMapView createMapView(r0 context, String name, NamedConstant namedConstant, String extra) {
        Object[] params = {context, name, namedConstant, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12009976)) {
            return (AbstractMapView) PatchProxy.accessDispatch(params, this, redirect, 12009976);
        }
        // Each call builds a new MapView. elapsedRealtime counts milliseconds since boot and does
        // not move with wall-clock changes, so it serves as this view's creation timestamp.
        return new MapView(context, 0, this.mrnMapExtraProvider, SystemClock.elapsedRealtime(), name, namedConstant, extra);
    }
}

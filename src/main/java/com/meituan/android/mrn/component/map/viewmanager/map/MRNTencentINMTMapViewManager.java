/*
 * Acts as a deprecated React Native view manager that creates a MapView for each map instance the
 * inherited MRNMapViewManager requests. The TextProvider given to the constructor is kept in a
 * public field and passed to every view it builds.
 */
package com.meituan.android.mrn.component.map.viewmanager.map;

import android.os.SystemClock;

import com.facebook.react.uimanager.r0;
import com.meituan.android.mrn.component.map.TextProvider;
import com.meituan.android.mrn.component.map.view.map.MapView;
import com.meituan.android.mrn.component.map.view.map.NamedConstant;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;

import javax.annotation.Nonnull;

@Deprecated
public class MRNTencentINMTMapViewManager extends MRNMapViewManager {

    public TextProvider mrnMapExtraProvider;

    public MRNTencentINMTMapViewManager(TextProvider mrnMapExtraProvider) {
        this.mrnMapExtraProvider = mrnMapExtraProvider;
    }

    @Override
    @Nonnull
    public AbstractMapView createMapView(
            r0 reactContext, String groupId, NamedConstant namespace, String instanceName) {
        // Each view receives SystemClock.elapsedRealtime() at creation, a monotonic timestamp
        // unaffected by wall-clock changes; the literal 1 and the group, namespace and instance
        // arguments pass through unchanged.
        return new MapView(
                reactContext,
                1,
                mrnMapExtraProvider,
                SystemClock.elapsedRealtime(),
                groupId,
                namespace,
                instanceName);
    }

    @Override
    @Nonnull
    public String getName() {
        // React Native uses this string to match the JavaScript component to this manager, so
        // changing it breaks existing references.
        return "MRNTencentINMTMapView";
    }
}

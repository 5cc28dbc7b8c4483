/*
 * Acts as a deprecated React Native view manager that creates a TextureMapView for each requested
 * map instance, differing from the MapView manager only in the view class and registered name. The
 * constructor's TextProvider is stored and shared by every view this manager creates.
 */
package com.meituan.android.mrn.component.map.viewmanager.map;

import android.os.SystemClock;

import com.facebook.react.uimanager.r0;
import com.meituan.android.mrn.component.map.TextProvider;
import com.meituan.android.mrn.component.map.view.map.NamedConstant;
import com.meituan.android.mrn.component.map.view.map.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;

import javax.annotation.Nonnull;

@Deprecated
public class MRNTencentINMTTextureMapViewManager extends MRNMapViewManager {

    public TextProvider mrnMapExtraProvider;

    public MRNTencentINMTTextureMapViewManager(TextProvider mrnMapExtraProvider) {
        this.mrnMapExtraProvider = mrnMapExtraProvider;
    }

    @Override
    @Nonnull
    public AbstractMapView createMapView(
            r0 reactContext, String groupId, NamedConstant namespace, String instanceName) {
        // The arguments match the MapView manager's: the literal 1, the shared provider, a
        // monotonic elapsedRealtime() timestamp taken now, and the caller's group, namespace and
        // instance name.
        return new TextureMapView(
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
        // This is the name JavaScript uses to refer to this view manager.
        return "MRNTencentINMTTextureMapView";
    }
}

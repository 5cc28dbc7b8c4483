/*
 * Draws and keeps up to date the user-location marker and accuracy circle on an IMTMap, and moves
 * the camera according to an integer tracking mode. On activation, the LocationSource gets a
 * WeakLocationListener. Its callbacks reach applyLocation or applyLocationInfo, which store the
 * fix, notify the matching listener and call updateMarkers. updateMarkers creates or moves the
 * marker and circle and then calls updateCameraPosition. Some tracking modes also start a
 * LocationProvider built with this controller as its listener; heading values arriving in
 * onFloatChanged rotate the marker or the camera. setActivated(false) and reset remove the
 * overlays and stop the source and provider.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.maps.business.LocationProvider;
import com.sankuai.meituan.mapsdk.maps.business.MapChangeListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LocationInfo;
import com.sankuai.meituan.mapsdk.maps.model.MapClickEvent;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;

public class LocationController implements MapChangeListener {

    /**
     * Volatile flag that gates updateMarkers; it changes only through setActivated and reset.
     */
    public volatile boolean activated;
    public IMTMap map;
    public MarkerOptions markerOptions;
    public Marker marker;
    public CircleOptions circleOptions;
    public Circle circle;

    public LatLng lastLatLng;
    public float lastAccuracy;
    public float bearing;
    public Location lastLocation;
    public LocationInfo lastLocationInfo;
    public Context context;
    public LocationProvider locationProvider;
    /**
     * Mode value read by updateCameraPosition, onFloatChanged and setTrackingMode; it is set from
     * the style's location type in setMyLocationStyle.
     */
    public int trackingMode;
    /**
     * Duration in milliseconds for animating the circle radius; 0 makes radius changes immediate.
     */
    public long animationDuration;
    public ValueAnimator animator;
    public LocationSource locationSource;
    public LocationSource.LocationListener locationListener;
    /**
     * Time of the last applied heading change, used to throttle onFloatChanged.
     */
    public long lastUpdateTime;

    public LocationController(@NonNull IMTMap map) {
        this.map = map;
    }

    /**
     * Converts the display rotation constant to degrees: 1 gives 90, 2 gives 180, 3 gives -90 so
     * the offset stays within ±180. A null context, a missing WindowManager, a thrown error or
     * rotation 0 all give 0.
     */
    public static int getDisplayRotation(Context context) {
        if (context != null) {
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    int rotation = wm.getDefaultDisplay().getRotation();
                    switch (rotation) {
                        case 1:
                            return 90;
                        case 2:
                            return 180;
                        case 3:
                            return -90;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Applies a heading change to the marker or the camera, at most every 100 ms and only for changes of 3 degrees or more.
     */
    @Override
    public void onFloatChanged(float value) {
        try {
            if (System.currentTimeMillis() - lastUpdateTime < 100) {
                return;
            }
            // Java's % keeps the sign, so results are folded into (-180, 180]. Example: a heading
            // of 170 with a rotation of 90 gives 260, which becomes -100; -100 with a rotation of
            // -90 gives -190, which becomes 170.
            value = (value + getDisplayRotation(context)) % 360;
            if (value > 180) {
                value -= 360;
            } else if (value < -180) {
                value += 360;
            }
            // A NaN value also returns here, because any comparison with NaN is false. Example:
            // with a bearing of 10, a value of 12 differs by 2 and is dropped. lastUpdateTime is
            // not touched, so the next call is not throttled.
            if (!(Math.abs(bearing - value) >= 3)) {
                return;
            }

            bearing = Float.isNaN(value) ? 0 : value;
            // Modes 4 and 5 rotate the marker. Mode 6 turns the camera over 100 ms, keeping the
            // last position and zoom with tilt 0. Other modes only record the bearing.
            switch (trackingMode) {
                case 4:
                case 5:
                    if (marker != null) {
                        marker.setRotation(value);
                    }
                    break;
                case 6:
                    if (map != null && lastLatLng != null) {
                        CameraPosition position = new CameraPosition(lastLatLng,
                                map.getZoomLevel(),
                                0,
                                bearing);
                        map.animateCameraWithDuration(CameraUpdateFactory.newCameraPosition(position), 100, null);
                    }
                    break;
                default:
                    break;
            }
            // Stamped only after a change is applied, so skipped small changes don't extend the
            // 100 ms window.
            lastUpdateTime = System.currentTimeMillis();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onIntChanged(int value) {
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Fuller teardown than applyActivation(false): it also drops the styles, the location source,
     * the listeners, the last fix and the context.
     */
    public void reset() {
        markerOptions = null;
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        circleOptions = null;
        if (circle != null) {
            circle.remove();
            circle = null;
        }
        animator = null;
        if (locationSource != null) {
            locationSource.deactivate();
            locationSource = null;
        }
        activated = false;
        lastLatLng = null;
        lastAccuracy = 0;
        bearing = 0;
        lastLocation = null;
        lastLocationInfo = null;
        locationListener = null;
        stopLocationProvider();
        context = null;
    }

    /**
     * Synchronized with setTrackingMode, so the mode cannot change partway through. Modes 1 and
     * unlisted values rotate the marker to the fix bearing. Mode 2 does nothing. Mode 3 recentres
     * with the normalized bearing. Mode 0 rotates and recentres. Mode 4 starts the provider and
     * recentres. Mode 5 only starts the provider. Mode 6 starts the provider and animates over 250
     * ms. The map is not null-checked here; updateMarkers checks it before calling.
     */
    public final synchronized void updateCameraPosition(LocationInfo locationInfo, LatLng latLng) {
        if (locationInfo != null && latLng != null) {
            switch (trackingMode) {
                case 1:
                    if (marker != null) {
                        marker.setRotation(locationInfo.getBearing());
                    }
                    break;
                case 2:
                    break;
                case 3:
                    map.updateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                            map.getZoomLevel(),
                            0,
                            BitmapUtils.normalizeBearing(locationInfo.getBearing()))));
                    break;

                case 5:
                    startLocationProvider(context);
                    break;
                case 0:
                    if (marker != null) {
                        marker.setRotation(locationInfo.getBearing());
                    }

                    map.updateCamera(CameraUpdateFactory.newLatLng(latLng));

                    break;
                case 4:
                    startLocationProvider(context);
                    map.updateCamera(CameraUpdateFactory.newLatLng(latLng));
                    break;

                case 6:
                    startLocationProvider(context);
                    map.animateCameraWithDuration(CameraUpdateFactory.newLatLng(latLng), 250, null);
                    break;
                default:
                    if (marker != null) {
                        marker.setRotation(locationInfo.getBearing());
                    }
                    break;
            }
        }
    }

    /**
     * Called on every fix in modes 4 to 6: the provider is created once and reused, and start is
     * called again each time. Without a context (before setActivated or after reset), nothing
     * starts.
     */
    public final void startLocationProvider(Context context) {
        if (context == null) {
            return;
        }
        if (locationProvider == null) {
            locationProvider = new LocationProvider(context, this);
        }
        locationProvider.start();
    }

    /**
     * Wraps the Location in a LocationAdapter so both kinds of fix share updateMarkers.
     */
    public final void applyLocation(Location location) {
        lastLocation = location;
        updateMarkers(new LocationAdapter(location));
        // Extended listeners are skipped here; they are served only by applyLocationInfo, so no
        // listener hears the same fix twice.
        if (locationListener != null && !(locationListener instanceof LocationSource.ExtendedLocationListener)) {
            locationListener.onLocationChanged(location);
        }
    }

    public final void applyLocationInfo(LocationInfo locationInfo) {
        lastLocationInfo = locationInfo;
        updateMarkers(locationInfo);
        if (locationListener instanceof LocationSource.ExtendedLocationListener) {
            ((LocationSource.ExtendedLocationListener) locationListener).onLocationInfo(locationInfo);
        }
    }


    /**
     * Repeating the current state is ignored, including the context passed with it.
     */
    public void setActivated(boolean activated, Context context) {
        if (this.activated == activated) {
            return;
        }
        this.activated = activated;
        this.context = context;
        applyActivation(activated);
    }

    public Circle getCircle() {
        return circle;
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * The old source is deactivated only while active. While inactive, the new source is hooked up
     * on the next setActivated(true).
     */
    public void setLocationSource(LocationSource locationSource) {
        if (this.locationSource != null && activated) {
            this.locationSource.deactivate();
        }
        this.locationSource = locationSource;
        if (activated) {
            applyActivation(activated);
        }
    }

    /**
     * The mode is switched first, so the old mode's camera or marker rotation is undone before the
     * new style is applied.
     */
    public void setMyLocationStyle(MapClickEvent style) {
        if (style == null) {
            return;
        }
        setTrackingMode(style.getMyLocationType());
        applyStyle(style);
    }

    public final void stopLocationProvider() {
        if (locationProvider != null) {
            locationProvider.stop();
            locationProvider = null;
        }
    }

    /**
     * Activation only attaches the listener; the overlays appear with the first fix. The listener
     * is weak, so a source that keeps it does not keep this controller alive. Deactivation
     * deactivates the source but keeps its reference and the styles, so reactivating reattaches
     * the same source.
     */
    public final void applyActivation(boolean activated) {
        if (activated) {
            if (locationSource != null) {
                locationSource.setLocationListener(new WeakLocationListener(this));
            }
        } else {
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            if (circle != null) {
                circle.remove();
                circle = null;
            }
            if (locationSource != null) {
                locationSource.deactivate();
            }
            stopLocationProvider();
            lastLatLng = null;
            lastAccuracy = 0;
            bearing = 0;
        }
    }

    public void setLocationListener(LocationSource.LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public final void updateMarkers(LocationInfo locationInfo) {
        if (!activated) {
            return;
        }
        if (locationInfo == null) {
            return;
        }
        if (map == null) {
            return;
        }
        // Without a style, a default MapClickEvent supplies both option sets before anything is
        // drawn.
        if (markerOptions == null || circleOptions == null) {
            setMyLocationStyle(new MapClickEvent());
        }
        LatLng latLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
        // The move path runs only when both overlays exist; otherwise the missing ones are created
        // first with the fix's position and radius.
        if (circle != null && marker != null) {
            marker.setPosition(latLng);
            circle.setCenter(latLng);
            updateCameraPosition(locationInfo, latLng);
            // Example: with a duration of 500, an accuracy going from 20 to 35 animates the radius
            // from 20 to 35 over 500 ms. An equal accuracy, or a duration of 0, sets the radius
            // directly.
            if (!(animationDuration > 0 && Math.abs(locationInfo.getAccuracy() - lastAccuracy) > 0.000001)) {
                if (circle != null) {
                    circle.setRadius(locationInfo.getAccuracy());
                }
            } else {
                // Cancelling avoids two animators writing the radius at once.
                if (animator != null) {
                    animator.cancel();
                }
                // Starts from the circle's current radius, so an interrupted animation carries on
                // from where it stopped.
                animator = ValueAnimator.ofFloat((float) circle.getRadius(), locationInfo.getAccuracy());
                animator.setDuration(animationDuration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (circle != null) {
                            circle.setRadius((Float) animation.getAnimatedValue());
                        }
                    }
                });
                animator.start();
            }
        } else {
            if (circle == null) {
                circleOptions.radius(locationInfo.getAccuracy());
                circleOptions.center(latLng);
                circle = map.addGeometry(circleOptions);
            }
            if (marker == null) {
                markerOptions.position(latLng);
                marker = map.addMarker(markerOptions);
                // addMarker may return null, so the marker flags are set only on a real marker. A
                // null marker is retried on the next fix.
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                    marker.setAllowOverlap(true);
                    marker.setIgnorePlacement(true);
                }
            }
            updateCameraPosition(locationInfo, latLng);
        }
        // Stored for onFloatChanged mode 6 and setTrackingMode, which reuse the last position, and
        // as the base for the next radius comparison.
        lastLatLng = latLng;
        lastAccuracy = locationInfo.getAccuracy();
    }

    /**
     * Existing overlays are restyled in place. Otherwise the options are rebuilt for the next
     * creation in updateMarkers.
     */
    public final void applyStyle(MapClickEvent style) {

        if (marker != null) {
            marker.setAnchor(style.getAnchorU(), style.getAnchorV());
            marker.setIcon(style.getIcon());
            marker.setZIndex(style.getZIndex());
        } else {
            markerOptions = new MarkerOptions().visible(true).zIndex(style.getZIndex()).anchor(style.getAnchorU(), style.getAnchorV()).icon(style.getIcon()).draggable(false).clickable(true);
        }

        if (circle != null) {
            circle.setFillColor(style.getFillColor());
            circle.setStrokeColor(style.getStrokeColor());
            circle.setStrokeWidth(style.getStrokeWidth());
            // The circle sits one z-level below the marker, so the marker draws above it.
            circle.setZIndex((int) (style.getZIndex() - 1));
            circle.setLevel(style.getLevel());
        } else {
            circleOptions = new CircleOptions().level(style.getLevel()).zIndex((int) (style.getZIndex() - 1))
                    .fillColor(style.getFillColor()).strokeColor(style.getStrokeColor()).strokeWidth(style.getStrokeWidth());
            // Read only while no circle exists, so a style applied later does not change the
            // animation duration.
            animationDuration = style.getAnimationDuration();
        }
    }


    /**
     * The provider is always stopped on a change. updateCameraPosition restarts it on the next fix
     * if the new mode needs it. The switch undoes the old mode's effect: modes 3 and 6 reset the
     * camera bearing to 0 at the last position, and modes 0, 1, 4 and 5 reset the marker rotation.
     */
    public final synchronized void setTrackingMode(int trackingMode) {
        if (this.trackingMode == trackingMode) {
            return;
        }
        stopLocationProvider();
        switch (this.trackingMode) {
            case 3:
                if (map != null && lastLatLng != null) {
                    CameraPosition position = new CameraPosition(lastLatLng, map.getZoomLevel(), 0, 0);
                    map.updateCamera(CameraUpdateFactory.newCameraPosition(position));
                }
                break;
            case 6:
                if (map != null && lastLatLng != null) {
                    CameraPosition position = new CameraPosition(lastLatLng, map.getZoomLevel(), 0, 0);
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                }
                break;
            case 1:
                if (marker != null) {
                    marker.setRotation(0);
                }
                break;
            case 5:
                if (marker != null) {
                    marker.setRotation(0);
                }
                break;
            case 4:
                if (marker != null) {
                    marker.setRotation(0);
                }
                break;
            case 0:
                if (marker != null) {
                    marker.setRotation(0);
                }
                break;
            default:
                break;
        }
        this.trackingMode = trackingMode;
    }

    /**
     * Implements the extended interface, so a source can deliver both Location and LocationInfo
     * fixes. Once the controller has been garbage-collected, callbacks are silently dropped.
     */
    public static class WeakLocationListener implements LocationSource.ExtendedLocationListener {

        public WeakReference<LocationController> controllerRef;

        public WeakLocationListener(LocationController locationController) {
            controllerRef = new WeakReference<LocationController>(locationController);
        }

        @Override
        public void onLocationInfo(LocationInfo locationInfo) {
            LocationController prev = controllerRef.get();
            if (prev != null) {
                prev.applyLocationInfo(locationInfo);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            LocationController prev = controllerRef.get();
            if (prev != null) {
                prev.applyLocation(location);
            }
        }
    }

    /**
     * Presents a platform Location as a LocationInfo by reading the wrapped object on each call.
     */
    public static final class LocationAdapter implements LocationInfo {

        public Location location;

        public LocationAdapter(@NonNull Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getBearing() {
            return location.getBearing();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }
    }
}

/*
 * Keeps the map's on-screen controls (zoom buttons, indoor control, logo, scale bar, compass,
 * location button) and a set of gesture flags in step with settings that arrive through
 * UiSettingsSink. Each setter stores its value in a field and pushes it to the matching view only
 * if that view already exists, so values set early are kept and replayed later. applyOptions must
 * run once the host view is inflated. It finds the views, wires listeners, fills in options for
 * settings no setter has touched, applies all layouts, then builds marker overlays on a
 * ThreadedRenderer. Camera status events then refresh the scale bar and compass on the main
 * thread.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerManager;
import com.sankuai.meituan.mapsdk.core.config.MapConfig;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.render.egl.ThreadedRenderer;
import com.sankuai.meituan.mapsdk.core.utils.DensityUtils;
import com.sankuai.meituan.mapsdk.core.widgets.CompassView;
import com.sankuai.meituan.mapsdk.core.widgets.IndoorControlView;
import com.sankuai.meituan.mapsdk.core.widgets.ScaleControlView;
import com.sankuai.meituan.mapsdk.core.widgets.ZoomControlView;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.interfaces.UiSettingsSink;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.mtmapadapter.DrawableIds;
import com.sankuai.meituan.mapsdk.mtmapadapter.ViewIds;

/**
 * 地图控件管理器，负责缩放、指南针、logo、比例尺等UI控件及手势交互状态的管理。
 * <p>
 * Manages map UI controls (zoom, compass, logo, scale) and gesture interaction state.
 * </p>
 */
public class MapControlsManager implements UiSettingsSink, ZoomControlView.ZoomControlListener, IndoorControlView.IndoorControlListener, OnMapChangedListener, View.OnClickListener {

    /** Callback providing access to map engine state and operations. */
    public MapCallback callback;

    /** Tracks enabled/disabled state for map gestures. */
    public class GestureState {
        /**
         * Every flag starts true, so a gesture stays on until a setter turns it off; the
         * is*Enabled queries read these fields directly.
         */
        public boolean zoomGestures = true;
        public boolean scrollGestures = true;
        public boolean tiltGestures = true;
        public boolean compassRotation = true;
        public boolean rotateGestures = true;
        public boolean myLocation = true;
    }
    /**
     * Created in the constructor, so it is non-null for the life of the instance.
     */
    public GestureState gestureState;

    // ===== Default margins (dp) =====
    public static final int[] DEFAULT_ZOOM_MARGINS = {
            (int) DensityUtils.dipToPx(9), (int) DensityUtils.dipToPx(9),
            (int) DensityUtils.dipToPx(9), (int) DensityUtils.dipToPx(9)};
    /**
     * Each margin array is ordered left, top, right, bottom to match applyLayoutParams, and is
     * converted from dp to pixels once, when the class is initialized.
     */
    public static final int[] DEFAULT_INDOOR_MARGINS = {
            (int) DensityUtils.dipToPx(9), 0, 0, (int) DensityUtils.dipToPx(58)};
    public static final int[] DEFAULT_LOGO_MARGINS = {
            (int) DensityUtils.dipToPx(9), 0, 0, (int) DensityUtils.dipToPx(9)};
    public static final int[] DEFAULT_COMPASS_MARGINS = {
            (int) DensityUtils.dipToPx(9), (int) DensityUtils.dipToPx(9),
            (int) DensityUtils.dipToPx(9), (int) DensityUtils.dipToPx(9)};
    public static final int[] DEFAULT_SCALE_MARGINS = {
            (int) DensityUtils.dipToPx(9), 0,
            (int) DensityUtils.dipToPx(9), (int) DensityUtils.dipToPx(35)};

    // ===== UI control views =====
    public ZoomControlView zoomControl;
    /**
     * These view fields stay null until applyOptions looks them up, which is why most setters
     * null-check them before touching a view.
     */
    public IndoorControlView indoorControl;
    public ImageView logoView;
    public Drawable compassDrawable;

    // ===== Overlay markers =====
    public AnimatableMarker logoOverlay;
    /**
     * The overlays are created only by initOverlays and remain null when the renderer is not a
     * ThreadedRenderer; every overlay use checks for null first.
     */
    public AnimatableMarker compassOverlay;
    public AnimatableMarker scaleOverlay;

    // ===== Current state =====
    public boolean logoVisible;
    public int logoGravity;
    /**
     * Per-instance copy of the defaults, set in the constructor; the *Margins arrays here are
     * written to views by applyLayoutParams.
     */
    public int[] logoMargins;

    public boolean compassEnabled;
    public int compassGravity;
    public int[] compassMargins;
    /**
     * Used only to centre the compass overlay anchor; replaced by the real icon size in
     * initOverlays and in setCompassDrawable.
     */
    public int compassWidth;
    public int compassHeight;

    public boolean scaleVisible;
    public int scaleGravity;
    public int[] scaleMargins;

    /** Whether a bitmap of the scale view is available for the scale overlay. */
    public boolean scaleBitmapReady;

    /**
     * The container is what receives zoomMargins and zoomGravity, while zoomControl inside it
     * receives only the enabled state.
     */
    public LinearLayout zoomContainer;

    public boolean zoomEnabled;
    public int zoomGravity;
    public int[] zoomMargins;
    /**
     * Its visibility is tracked by myLocationVisible and changed through setCompassEnabled.
     */
    public ImageView locationButton;
    public boolean myLocationVisible;
    public ScaleControlView scaleControl;
    public CompassView compassView;

    public boolean indoorEnabled;
    public int indoorGravity;
    public int[] indoorMargins;
    public int pendingMode = 2;
    /**
     * Last value passed to setLogoPosition; the shown code writes this field but never reads it.
     */
    public int logoPosition = 2;

    /**
     * Written by setZoomGesturesEnabled and read by isEnabled; volatile makes a write from one
     * thread visible to reads on another.
     */
    public volatile boolean enabled;
    /**
     * Each *Set field is null until its setter first runs, then holds the last value; applyOptions
     * applies a MapViewOptions value only while the matching field is still null, so explicit
     * setter calls take precedence over options.
     */
    public Boolean rotateGesturesSet;
    public Boolean scaleControlsSet;
    public Boolean scrollGesturesSet;
    public Boolean tiltGesturesSet;
    public Boolean myLocationButtonSet;
    public Boolean zoomControlsSet;
    public Boolean zoomGesturesSet;
    public Boolean compassSet;
    public Boolean logoSet;
    public Boolean indoorControlSet;
    public boolean initialized;

    /** Parent view that hosts this controls manager. */
    public MapViewImpl mapView;

    // ===== Constructor =====

    public MapControlsManager(MapCallback callback, MapViewImpl mapView) {
        // Default compass icon size in pixels until an icon is loaded
        this.compassWidth = 144;
        this.compassHeight = 144;
        this.enabled = true;

        this.zoomGravity = Gravity.END | Gravity.BOTTOM;
        // Cloning gives each instance its own arrays, so setScaleMargins writing into scaleMargins
        // cannot alter the shared DEFAULT_* arrays that layoutOverlays and setCompassDrawable
        // read.
        zoomMargins = DEFAULT_ZOOM_MARGINS.clone();
        indoorGravity = Gravity.START | Gravity.BOTTOM;
        indoorMargins = DEFAULT_INDOOR_MARGINS.clone();
        logoGravity = Gravity.START | Gravity.BOTTOM;
        logoMargins = DEFAULT_LOGO_MARGINS.clone();
        scaleGravity = Gravity.START | Gravity.BOTTOM;
        scaleMargins = DEFAULT_SCALE_MARGINS.clone();
        compassGravity = Gravity.START | Gravity.TOP;
        compassMargins = DEFAULT_COMPASS_MARGINS.clone();

        // Initial state: zoom controls, indoor control and logo on; compass and scale bar off
        // until a setter or MapViewOptions turns them on.
        this.zoomEnabled = true;
        this.indoorEnabled = true;
        this.logoVisible = true;
        this.compassEnabled = false;
        this.scaleVisible = false;

        this.callback = callback;
        this.mapView = mapView;
        this.gestureState = new GestureState();
    }

    // ===== Overlay management =====

    /**
     * Positions the logo, compass and scale overlays using the default margins.
     */
    public void layoutOverlays(int mapHeight, int mapWidth, int mapStartHeight, int mapStartWidth) {
        // The anchors use the DEFAULT_* margins, not the current ones. For example, if 9 dp
        // converts to 27 px and mapHeight is 1080, the logo anchor is (27, 1053). The compass
        // anchor at the default 144 px size is (27 + 72, 27 + 72) = (99, 99).
        if (logoOverlay != null) {
            // Logo: anchored at bottom-left by default
            logoOverlay.setAnchor(
                    DEFAULT_LOGO_MARGINS[0],
                    mapHeight - DEFAULT_LOGO_MARGINS[3]);
        }
        if (compassOverlay != null) {
            // Compass: anchored at top-left by default
            compassOverlay.setAnchor(
                    DEFAULT_COMPASS_MARGINS[0] + compassWidth / 2,
                    DEFAULT_COMPASS_MARGINS[1] + compassHeight / 2);
        }
        if (scaleOverlay != null) {
            // Scale: anchored at bottom-left
            scaleOverlay.setAnchor(
                    DEFAULT_SCALE_MARGINS[0],
                    mapHeight - DEFAULT_SCALE_MARGINS[3]);
        }
    }

    /**
     * Replays a MapMemo through the setters and applies its margins and gravities. It needs the
     * views found by applyOptions, because applyLayoutParams and the compassView calls do not
     * null-check. The indoor control is laid out from the current fields rather than from the
     * memo.
     */
    public void restoreState(MapMemo memo) {
        setZoomGesturesEnabled(memo.markerClustered);
        setCompassEnabled(memo.enabled);
        setZoomControlsEnabled(memo.tileVisible);
        applyLayoutParams(zoomContainer, memo.tileIds, memo.tileCount);
        setIndoorControlEnabled(memo.routeVisible);
        applyLayoutParams(indoorControl, indoorMargins, indoorGravity);
        setLogoVisible(memo.labelVisible);
        applyLayoutParams(logoView, memo.labelIds, memo.labelCount);
        setScrollGesturesEnabled(memo.markerVisible);
        applyLayoutParams(scaleControl, memo.markerIds, memo.markerCount);
        setupCompass();
        setRotateGesturesEnabled(memo.overlayVisible);
        applyLayoutParams(compassView, memo.overlayIds, memo.overlayCount);
        // Rotates the compass view by the memo camera's bearing as stored, with no sign change.
        compassView.setCompassRotation(memo.getCameraPosition().bearing);
    }

    /**
     * Each memo group carries a visibility flag, a margin array and a gravity; the marker group
     * also carries the enabled flag. The arrays are passed by reference from these fields.
     */
    public void saveState(MapMemo memo) {
        memo.setEnabled(myLocationVisible);
        memo.setTiles(zoomEnabled, zoomMargins, zoomGravity);
        memo.setRoutes(indoorEnabled, indoorMargins, indoorGravity);
        memo.setMarkers(scaleVisible, scaleMargins, scaleGravity, enabled);
        memo.setLabels(logoVisible, logoMargins, logoGravity);
        memo.setOverlays(compassEnabled, compassMargins, compassGravity);
    }

    /**
     * With a non-null drawable the view and overlay are updated. With null, the default compass
     * icon is loaded through compassView's resources and this method calls itself with it, so
     * compassView must already be set.
     */
    public void setCompassDrawable(Drawable compassDrawable) {
        if (compassDrawable != null) {
            this.compassDrawable = compassDrawable;
            if (compassView != null) {
                compassView.setCompassImage(compassDrawable);
            }
            // Also update the compass overlay bitmap
            if (compassOverlay != null) {
                // The bitmap's size re-centres the overlay anchor: with 27 px default margins, a
                // 120×120 icon puts the anchor at (27 + 60, 27 + 60) = (87, 87).
                Bitmap bmp = BitmapUtils.drawableToBitmap(compassDrawable);
                compassWidth = bmp.getWidth();
                compassHeight = bmp.getHeight();
                compassOverlay.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
                compassOverlay.setAnchor(
                        DEFAULT_COMPASS_MARGINS[0] + compassWidth / 2,
                        DEFAULT_COMPASS_MARGINS[1] + compassHeight / 2);
            }
        } else {
            Drawable defaultDrawable = ResourcesCompat.getDrawable(
                    compassView.getResources(), DrawableIds.mtmapsdk_compass_icon, null);
            setCompassDrawable(defaultDrawable);
        }
    }

    /**
     * Records the explicit choice in indoorControlSet, so a later applyOptions will not override
     * it.
     */
    public void setIndoorControlEnabled(boolean indoorControlEnabled) {
        indoorControlSet = indoorControlEnabled;
        indoorEnabled = indoorControlEnabled;
        if (indoorControl != null) {
            indoorControl.setEnable(indoorControlEnabled);
        }
    }

    /**
     * Unlike the other visibility setters, this does not write logoSet. GONE both hides the logo
     * and frees its layout space.
     */
    public void setLogoVisible(boolean visible) {
        logoVisible = visible;
        if (logoView != null) {
            logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Writes into this instance's array; the layout is reapplied only once scaleControl exists,
     * otherwise the values wait for applyAllLayouts.
     */
    public void setScaleMargins(int left, int top, int right, int bottom) {
        scaleMargins[0] = left;
        scaleMargins[1] = top;
        scaleMargins[2] = right;
        scaleMargins[3] = bottom;
        if (scaleControl != null) {
            applyLayoutParams(scaleControl, scaleMargins, scaleGravity);
        }
    }

    /**
     * The gravity is stored even before the view exists, so applyAllLayouts can apply it later.
     */
    public void setScaleGravity(int scaleGravity) {
        this.scaleGravity = scaleGravity;
        if (scaleControl != null) {
            applyLayoutParams(scaleControl, scaleMargins, scaleGravity);
        }
    }

    // ===== Layout helpers =====

    public final void applyLayoutParams(View view, int[] margins, int gravity) {
        // The cast requires the view's params to be FrameLayout.LayoutParams, and margins needs at
        // least four entries (left, top, right, bottom). setLayoutParams is called again so the
        // view requests a fresh layout with the changed params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        params.leftMargin = margins[0];
        params.topMargin = margins[1];
        params.rightMargin = margins[2];
        params.bottomMargin = margins[3];
        view.setLayoutParams(params);
    }

    /**
     * Pushes every stored field back to the views, pairing fields with setters as restoreState
     * pairs memo values with them. Passing a null compassDrawable makes setCompassDrawable load
     * the default icon.
     */
    public final void applyAllLayouts() {
        setCompassEnabled(myLocationVisible);
        setZoomControlsEnabled(zoomEnabled);
        applyLayoutParams(zoomContainer, zoomMargins, zoomGravity);

        setIndoorControlEnabled(indoorEnabled);
        applyLayoutParams(indoorControl, indoorMargins, indoorGravity);

        setLogoVisible(logoVisible);
        applyLayoutParams(logoView, logoMargins, logoGravity);

        setScrollGesturesEnabled(scaleVisible);
        applyLayoutParams(scaleControl, scaleMargins, scaleGravity);

        setRotateGesturesEnabled(compassEnabled);
        setCompassDrawable(compassDrawable);
        applyLayoutParams(compassView, compassMargins, compassGravity);
    }

    // ===== UiSettings setters =====

    @Override
    public void setCompassEnabled(boolean z) {
        // Controls the location button: stores the choice in myLocationButtonSet and
        // myLocationVisible, then shows or hides the button if it exists.
        myLocationButtonSet = z;
        myLocationVisible = z;
        if (locationButton != null) {
            locationButton.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLogoPosition(int logoPosition) {
        // Positions 0–2 run left to right along the bottom and 3–5 along the top; anything else
        // falls back to right-bottom. For example, 4 gives CENTER_HORIZONTAL | TOP. These use
        // absolute LEFT/RIGHT, so unlike START/END they do not flip in right-to-left layouts.
        int gravity;
        switch (logoPosition) {
            case 0:
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 1:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case 3:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 4:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            case 5:
                gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            default:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
        }
        this.logoPosition = logoPosition;
        // Only the gravity changes here; logoMargins stays as it was.
        logoSet = true;
        logoGravity = gravity;
        if (logoView != null) {
            applyLayoutParams(logoView, logoMargins, gravity);
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean z) {
        // Controls the scale bar: stores the choice, shows or hides scaleControl, and shows the
        // overlay only when a scale bitmap has also been captured.
        scaleControlsSet = z;
        scaleVisible = z;
        if (scaleControl != null) {
            scaleControl.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        if (scaleOverlay != null) {
            scaleOverlay.setVisible(scaleVisible && scaleBitmapReady);
        }
    }

    @Override
    public void setRotateGesturesEnabled(boolean z) {
        // Controls the compass: enabling the view also lets updateCompassRotation run, because
        // that method returns early while compassView is disabled.
        compassSet = z;
        compassEnabled = z;
        if (compassView != null) {
            compassView.setEnabled(z);
        }
        if (compassOverlay != null) {
            compassOverlay.setVisible(compassEnabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean z) {
        // Only the gesture flag changes; no view is affected.
        tiltGesturesSet = z;
        gestureState.tiltGestures = z;
    }

    @Override
    public void setScaleControlsEnabled(boolean z) {
        // One call sets three gesture flags together: zoom gestures, compass rotation and
        // my-location.
        zoomGesturesSet = z;
        gestureState.zoomGestures = z;
        setCompassRotationEnabled(z);
        setMyLocationEnabled(z);
    }

    @Override
    public void setZoomControlsEnabled(boolean z) {
        // Only zoomControl's enabled state changes; zoomContainer's layout is handled separately.
        zoomControlsSet = z;
        zoomEnabled = z;
        if (zoomControl != null) {
            zoomControl.setEnabled(z);
        }
    }

    @Override
    public void setIndoorEnabled(boolean z) {
        // Writes the rotate-gesture flag that isRotateGesturesEnabled reads.
        rotateGesturesSet = z;
        gestureState.rotateGestures = z;
    }

    @Override
    public void setMyLocationButtonEnabled(boolean z) {
        // Writes the scroll-gesture flag that isScrollGesturesEnabled reads.
        scrollGesturesSet = z;
        gestureState.scrollGestures = z;
    }

    @Override
    public void setPadding(int position, int top, int bottom, int left, int right) {
        // position goes to setLogoMargin, which picks the scale bar's gravity; the four edges are
        // reordered into setScaleMargins' left, top, right, bottom order.
        setLogoMargin(position);
        setScaleMargins(left, top, right, bottom);
    }

    @Override
    public void onClick(View view) {
        // Only the location button is handled here; the compass uses its own listener from
        // createCompassClickListener.
        if (view == locationButton) {
            callback.moveToMyLocation();
        }
    }

    /**
     * Creates the marker overlays for logo, compass, and scale.
     */
    public void initOverlays() {
        // Without a ThreadedRenderer no overlay is created, and every later overlay call finds
        // null and does nothing.
        if (!(mapView.getMapRender() instanceof ThreadedRenderer)) {
            return;
        }

        // mapWidth is passed on to layoutOverlays, but the anchors there depend only on mapHeight
        // and the margins.
        int mapHeight = ((ThreadedRenderer) mapView.getMapRender()).getHeight();
        int mapWidth = ((ThreadedRenderer) mapView.getMapRender()).getWidth();

        MarkerManager markerManager = callback.getMarkerManager();

        // Logo overlay — anchored at bottom-left
        logoOverlay = markerManager.createMarker(new MarkerOptions()
                .position(new LatLng(83.0, 0.0))
                .zIndex(1000000.0f)
                .priority(2)
                .anchorPercent(0f, 1f)
                .clickable(false)
                .infoWindowEnabled(false)
                .collisionEnabled(false)
                .icon(BitmapDescriptorFactory.fromResource(DrawableIds.mtmapsdk_map_logo)));

        // Compass overlay — anchored at its center, rotatable
        BitmapIcon compassIcon = BitmapDescriptorFactory.fromResource(DrawableIds.mtmapsdk_compass_icon);
        // The real icon size replaces the 144 px default before layoutOverlays centres the compass
        // anchor.
        compassWidth = compassIcon.getWidth();
        compassHeight = compassIcon.getHeight();
        compassOverlay = markerManager.createMarker(new MarkerOptions()
                .position(new LatLng(83.0, 0.0))
                .zIndex(1000000.0f)
                .priority(2)
                .anchorPercent(0.5f, 0.5f)
                .collisionEnabled(false)
                .infoWindowEnabled(false)
                .visible(compassEnabled)
                .icon(compassIcon));

        // Scale overlay — anchored at bottom-left, drawn from the scale view
        BitmapIcon scaleIcon = null;
        // The scale overlay icon is a snapshot of scaleControl. If no view or bitmap is available,
        // the icon stays null, scaleBitmapReady stays false and the overlay is created hidden.
        if (scaleControl != null) {
            Bitmap bmp = BitmapUtils.viewToBitmap(scaleControl);
            if (bmp != null) {
                scaleIcon = BitmapDescriptorFactory.fromBitmap(bmp);
                scaleBitmapReady = true;
            }
        }
        scaleOverlay = markerManager.createMarker(new MarkerOptions()
                .position(new LatLng(83.0, 0.0))
                .zIndex(1000000.0f)
                .priority(2)
                .anchorPercent(0f, 1f)
                .infoWindowEnabled(false)
                .collisionEnabled(false)
                .clickable(false)
                .visible(scaleVisible && scaleBitmapReady)
                .icon(scaleIcon));

        // Initial layout
        layoutOverlays(mapHeight, mapWidth, 0, 0);
    }

    /**
     * Setup compass view: load default compass drawable and set its click listener.
     */
    public final void setupCompass() {
        setCompassDrawable(null);
        compassView.setOnClickListener(createCompassClickListener());
    }

    /**
     * Apply {@link MapViewOptions} to configure all UI controls and gestures.
     * Finds the control views, then applies option values that no setter
     * has set yet.
     *
     * @param options map configuration options (may be null)
     */
    public void applyOptions(MapViewOptions options) {
        // Find control views
        zoomContainer = (LinearLayout) mapView.findViewById(ViewIds.map_zoom_container);
        locationButton = (ImageView) mapView.findViewById(ViewIds.location_iv);
        zoomControl = (ZoomControlView) mapView.findViewById(ViewIds.map_zoom);
        indoorControl = (IndoorControlView) mapView.findViewById(ViewIds.indoor_control_view);
        logoView = (ImageView) mapView.findViewById(ViewIds.logo_view);
        scaleControl = (ScaleControlView) mapView.findViewById(ViewIds.scale_control_view);
        compassView = (CompassView) mapView.findViewById(ViewIds.compass_view);

        // Set click listeners
        locationButton.setOnClickListener(this);
        // Registers this manager, so zoom button presses arrive at zoomIn and zoomOut and indoor
        // events at the indoor listener.
        zoomControl.setOnZoomListener(this);
        indoorControl.setOnIndoorControlListener(this);

        // The int casts truncate, so a maximum zoom of 19.5 becomes 19.
        scaleControl.setMaxZoomLevel((int) callback.getMaxZoomLevel());
        scaleControl.setMinZoomLevel((int) callback.getMinZoomLevel());

        // Loads the default compass icon and click listener before options are applied;
        // applyAllLayouts re-applies the drawable later.
        setupCompass();

        // Apply MapViewOptions (only where setter hasn't been called yet)
        if (options != null) {
            // Each option reaches the setter that writes its state. For example,
            // isRotateGesturesEnabled sets gestureState.rotateGestures through setIndoorEnabled,
            // and isCompassEnabled reaches the compass view through setRotateGesturesEnabled.
            if (rotateGesturesSet == null) {
                setIndoorEnabled(options.isRotateGesturesEnabled());
            }
            if (scaleControlsSet == null) {
                setScrollGesturesEnabled(options.isScaleControlsEnabled());
            }
            if (scrollGesturesSet == null) {
                setMyLocationButtonEnabled(options.isScrollGesturesEnabled());
            }
            if (tiltGesturesSet == null) {
                setTiltGesturesEnabled(options.isTiltGesturesEnabled());
            }
            if (myLocationButtonSet == null) {
                setCompassEnabled(options.isMyLocationButtonEnabled());
            }
            if (zoomControlsSet == null) {
                setZoomControlsEnabled(options.isZoomControlsEnabled());
            }
            if (zoomGesturesSet == null) {
                setScaleControlsEnabled(options.isZoomGesturesEnabled());
            }
            if (compassSet == null) {
                setRotateGesturesEnabled(options.isCompassEnabled());
            }
            if (indoorControlSet == null) {
                setIndoorControlEnabled(options.isIndoorControlEnabled());
            }
        }

        // Layouts come after options so they reflect the final values, and overlays come last so
        // their visibility flags are already settled when the markers are created.
        applyAllLayouts();
        initOverlays();
    }

    @Override
    public void zoomIn() {
        // The focus defaults to the view centre, so a 1080×1920 view gives (540, 960); the
        // engine's centre point replaces this when it has one.
        float focusX = mapView.getWidth() / 2.0f;
        float focusY = mapView.getHeight() / 2.0f;
        if (mapView.getRenderEngine().getCenterPoint() != null) {
            focusX = mapView.getRenderEngine().getCenterPoint().x;
            focusY = mapView.getRenderEngine().getCenterPoint().y;
        }
        callback.getMapController().zoomInAt(focusX, focusY);
    }

    @Override
    public void zoomOut() {
        // Same focus rule as zoomIn, applied to a zoom-out step.
        float focusX = mapView.getWidth() / 2.0f;
        float focusY = mapView.getHeight() / 2.0f;
        if (mapView.getRenderEngine().getCenterPoint() != null) {
            focusX = mapView.getRenderEngine().getCenterPoint().x;
            focusY = mapView.getRenderEngine().getCenterPoint().y;
        }
        callback.getMapController().zoomOutAt(focusX, focusY);
    }

    // ===== Gesture state queries =====

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setZoomGesturesEnabled(boolean z) {
        // Writes only the enabled field read by isEnabled; gestureState.zoomGestures is set
        // elsewhere, by setScaleControlsEnabled.
        this.enabled = z;
    }

    public boolean isRotateGesturesEnabled() {
        return gestureState.rotateGestures;
    }

    public boolean isCompassRotationEnabled() {
        return gestureState.compassRotation;
    }

    public boolean isScrollGesturesEnabled() {
        return gestureState.scrollGestures;
    }

    public boolean isTiltGesturesEnabled() {
        return gestureState.tiltGestures;
    }

    public boolean isMyLocationEnabled() {
        return gestureState.myLocation;
    }

    public boolean isZoomGesturesEnabled() {
        return gestureState.zoomGestures;
    }

    public void setCompassRotationEnabled(boolean z) {
        // Like the other gesture setters, this records no *Set flag, so applyOptions cannot tell
        // it was called.
        gestureState.compassRotation = z;
    }

    public void setMyLocationEnabled(boolean z) {
        gestureState.myLocation = z;
    }

    // ===== Map event callbacks =====

    @Override
    public void onMapStatusChanged(int i, final CameraPosition cameraPos) {
        // Only status codes 4 and 5 refresh the controls. The work is posted to the main thread
        // because it updates views and renders them to bitmaps.
        if (i == 5 || i == 4) {
            mapView.postToMainThread(null, new Runnable() {
                @Override
                public void run() {
                    // Metres per pixel at the reference point and the new zoom, computed by the
                    // engine projection; scaleControl uses it to redraw its bar.
                    double scale = ((MapProjection) callback.getEngine().getProjection()).getScaleAt(MapConfig.SCALE_REFERENCE, cameraPos.zoom);
                    scaleControl.updateScale((float) scale, cameraPos.zoom);

                    // Re-render the scale overlay bitmap from the scale view
                    if (scaleOverlay != null && scaleVisible) {
                        // The snapshot is taken after updateScale, so the overlay shows the new
                        // value. A null bitmap leaves both the old icon and scaleBitmapReady
                        // unchanged.
                        Bitmap bmp = BitmapUtils.viewToBitmap(scaleControl);
                        if (bmp != null) {
                            BitmapIcon icon = BitmapDescriptorFactory.fromBitmap(bmp);
                            scaleOverlay.setIcon(icon);
                            if (!scaleOverlay.isVisible()) {
                                scaleOverlay.setVisible(true);
                            }
                            scaleBitmapReady = true;
                        }
                    } else {
                        // A hidden scale bar, or a missing overlay, clears the flag, so
                        // re-enabling the scale keeps the overlay hidden until the next status
                        // update captures a fresh bitmap.
                        scaleBitmapReady = false;
                    }

                    // Sync compass rotation
                    updateCompassRotation(cameraPos);
                }
            });
        }
    }

    /**
     * Does nothing while compassView is disabled, so setRotateGesturesEnabled(false) freezes both
     * the view and the overlay.
     */
    public final void updateCompassRotation(@NonNull CameraPosition cameraPos) {
        if (!compassView.isEnabled()) {
            return;
        }
        // The compass turns opposite to the camera: a camera bearing of 30 gives a rotation of
        // -30.
        double bearing = -cameraPos.bearing;
        // The view is rotated only when the map is tilted or turned; the overlay rotation is set
        // on every call that passes the enabled check, even when the angle is zero.
        if (cameraPos.tilt > 0.0f || bearing != 0.0) {
            compassView.setCompassRotation(bearing);
        }
        // Sync compass overlay rotation
        if (compassOverlay != null) {
            compassOverlay.setRotation((float) bearing);
        }
    }

    @Override
    public void setLogoMargin(int i) {
        // Value 1 centres, 2 aligns to the end, and any other value aligns to the start, all at
        // the bottom. The result becomes the scale bar's gravity, not the logo's.
        int gravity;
        switch (i) {
            case 1:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            case 2:
                gravity = Gravity.END | Gravity.BOTTOM;
                break;
            default:
                gravity = Gravity.START | Gravity.BOTTOM;
                break;
        }
        setScaleGravity(gravity);
    }

    @Override
    public void onMapEvent(long fpsgl, String eventJson, int requestId) {
        // The numeric first argument is forwarded as its decimal string form.
        callback.reportEvent(Long.toString(fpsgl), eventJson, requestId);
    }

    /**
     * Tapping the compass animates the camera to bearing 0 and tilt 0 over 300 ms while keeping
     * its target and zoom. The tap is ignored when no camera position is available.
     */
    public final View.OnClickListener createCompassClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraPosition currentPos = callback.getCameraPosition();
                if (currentPos == null) {
                    return;
                }
                CameraPosition newPos = new CameraPosition.Builder(currentPos)
                        .setBearing(0.0f)
                        .setTilt(0.0f)
                        .build();
                callback.animateCamera(CameraUpdateFactory.newCameraPosition(newPos), 300L, null);
            }
        };
    }
}

/*
 * Places a marker's info window on screen and keeps it pinned above the marker. isReady starts the
 * flow by calling show. After the superclass step, show hands MainThreadRunner a Runnable that
 * adds the container to the parent held in containerRef, then calls hide. hide moves the container
 * to the spot computeWindowOffset derives from the marker's projected point, icon, anchor, scale
 * and offsets. draw reverses the attach while the shown flag is set.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.graphics.Point;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.core.utils.MainThreadRunner;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MarkerInfoWindow extends InfoWindowPresenter {

    /**
     * Shared by every PatchProxy check in this class; when isSupport succeeds, the dispatched
     * call's result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as AnimatableMarker so the position, icons, anchor, scale and info window offsets can
     * be read for placement.
     */
    public AnimatableMarker marker;

    public MarkerInfoWindow(AnimatableMarker marker, Controller controller) {
        super(marker, controller);
        this.marker = marker;
        // Unlike the other methods, the redirect check runs after the fields are set and does not
        // return early, so the body always runs.
        if (PatchProxy.isSupport(new Object[]{marker, controller}, this, changeQuickRedirect, 7014929)) {
            PatchProxy.accessDispatch(new Object[]{marker, controller}, this, changeQuickRedirect, 7014929);
        }
    }

    @Override
    public void draw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9164225)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9164225);
            return;
        }
        // The flag is cleared before detaching, so a second call does nothing. Detaching runs only
        // when container, windowView and the parent in containerRef all exist, and it removes the
        // window from the container, then the container from the parent.
        if (shown) {
            shown = false;
            if (container != null && windowView != null && container != null && containerRef.get() != null) {
                container.removeView(windowView);
                containerRef.get().removeView(container);
            }
        }
    }

    @Override
    public boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 521459)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 521459);
        }
        // The shown flag depends only on whether windowView exists after show, not on whether the
        // container was attached; overlayManager is notified before the flag is set.
        show();
        if (windowView != null) {
            overlayManager.onInfoWindowShown(marker);
            shown = true;
        }
        return shown;
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3858234)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3858234);
            return;
        }
        super.show();
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (containerRef.get() != null) {
                    ViewGroup viewGroup = containerRef.get();
                    // The layout size comes from windowView's last measurement; the hide call just
                    // after measures it again through computeWindowOffset.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(windowView.getMeasuredWidth(),
                            windowView.getMeasuredHeight());
                    viewGroup.addView(container, params);
                    hide();
                }
            }
        });
    }

    @Override
    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5320807)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5320807);
            return;
        }
        // Only moves the container. A null offset (no position, no projection or no screen point)
        // leaves it where it was.
        if (container != null) {
            float[] windowOffset = computeWindowOffset();
            if (windowOffset != null) {
                container.setX(windowOffset[0]);
                container.setY(windowOffset[1]);
            }
        }
    }

    /**
     * Screen position of the info window: centered above the marker icon, shifted by the marker's anchor,
     * scale and info window offsets.
     */
    @Nullable
    public final float[] computeWindowOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8888343)) {
            return (float[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8888343);
        }
        // Returns null when the marker has no position or when the map view, map, projection or
        // screen point is missing, so hide keeps the old placement.
        LatLng position = marker.getPosition();
        if (position == null) {
            return null;
        }
        Point point = null;
        if (overlayManager.getMapView() != null && overlayManager.getMapView().getMap() != null &&
                overlayManager.getMapView().getMap().getProjection() != null) {
            point = overlayManager.getMapView().getMap().getProjection().toScreenLocation(position);
        }
        if (point == null) {
            return null;
        }
        int dx = 0;
        int dy = 0;

        dx += marker.getInfoWindowOffsetX();
        dy += marker.getInfoWindowOffsetY();

        // A MeasureSpec of 0 is UNSPECIFIED, so the window is measured at its preferred size
        // before that size is used below.
        windowView.measure(0, 0);

        BitmapIcon icon = marker.getIcon();
        // Without a single icon, the first entry of the marker's icon list supplies the size; with
        // neither, the window's bottom sits at the marker point itself.
        if (icon == null && !marker.getIcons().isEmpty()) {
            icon = (BitmapIcon) marker.getIcons().get(0);
        }

        if (icon == null) {
            return new float[]{point.x - windowView.getMeasuredWidth() / 2.0f + dx,
                    point.y - windowView.getMeasuredHeight() + dy};
        }

        // Example: point (500, 800), window 200x100, icon 40x60, anchor (0.5, 1), scale 1 and no
        // offsets give x = 500 - 100 + 0 = 400 and y = 800 - 100 - 60 = 640, so the window's
        // bottom meets the icon's top; anchorU 0 would add 20 to x.
        return new float[]{point.x - windowView.getMeasuredWidth() / 2.0f + icon.getWidth() *
                (0.5f - marker.getAnchorU()) * marker.getScale() + dx,
                point.y - windowView.getMeasuredHeight() - icon.getHeight()
                        * marker.getAnchorV() * marker.getScale() + dy};

    }


}

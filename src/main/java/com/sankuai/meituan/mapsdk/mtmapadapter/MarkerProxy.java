/*
 * Adapts a core annotation marker to the BaseMarker API. Most setters first record the value in
 * the MarkerOptions model and then push it to the delegate. Getters read rotation, alpha and icon
 * from the model, and title, subtitle, snippet and draggable from the delegate; getPosition tries
 * the delegate first and falls back to the model. MapCore supplies the info-window adapter that
 * decides whether a marker without text keeps its window, plus the marker manager and annotation
 * collection that remove() detaches from. Every method first asks PatchProxy whether a replacement
 * is registered under its numeric id; if so, it hands over the arguments and skips its own body.
 */
package com.sankuai.meituan.mapsdk.mtmapadapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapCore;
import com.sankuai.meituan.mapsdk.maps.BaseMarker;
import com.sankuai.meituan.mapsdk.maps.MapApi;
import com.sankuai.meituan.mapsdk.maps.interfaces.MarkerOverlay;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

public class MarkerProxy extends BaseMarker {
    /**
     * Shared by every instance and checked at the start of every method; while PatchProxy reports
     * no replacement for a method's id, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When set, setRotation asks it for an icon already drawn at the requested angle instead of
     * rotating the delegate.
     */
    public MarkerOverlay.IconFactory iconCallback;

    /**
     * The core marker that is actually drawn; equals and hashCode depend only on it, so two
     * proxies wrapping the same delegate compare equal.
     */
    public com.sankuai.meituan.mapsdk.core.annotations.Marker delegate;

    /**
     * Option record that the setters keep in step with the delegate; getRotation, getAlpha and
     * getIcon read only from here, and getPosition falls back to it.
     */
    public MarkerOptions model;

    public MapCore mapCore;

    public MarkerProxy(com.sankuai.meituan.mapsdk.core.annotations.Marker delegate, MarkerOptions model, MapCore mapCore) {
        // mapCore is dereferenced here before any check, so it must be non-null; the base class
        // receives the model before the fields below are assigned.
        super(mapCore.getMap(), model);
        if (PatchProxy.isSupport(new Object[]{delegate, model, mapCore}, this, changeQuickRedirect, 8947080)) {
            PatchProxy.accessDispatch(new Object[]{delegate, model, mapCore}, this, changeQuickRedirect, 8947080);
            return;
        }
        this.delegate = delegate;
        this.model = model;
        this.mapCore = mapCore;
    }

    @Override
    public void setFlat(boolean flag) {
        // Booleans are boxed as Byte 1 or 0 for the dispatch argument array, the same as in every
        // boolean setter below.
        if (PatchProxy.isSupport(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13110065)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13110065);
            return;
        }
        // Only delegate is checked here, unlike the other setters that also check model.
        if (delegate != null) {
            model.flat(flag);
            delegate.setFlat(flag);
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, 4940959)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, 4940959);
            return;
        }
        if (null != delegate) {
            delegate.startAnimation(animation);
        }
    }

    @Override
    public void setClickable(boolean b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2838074)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2838074);
            return;
        }
        if (delegate != null && model != null) {
            model.clickable(b);
            delegate.setClickable(b);
        }
    }

    @Override
    public void setPosition(@NonNull LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 3720702)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 3720702);
            return;
        }
        // The @NonNull annotation is not enforced at runtime, so a null position is silently
        // ignored and neither model nor delegate changes.
        if (latLng == null) {
            return;
        }
        if (delegate != null && model != null) {
            model.position(latLng);
            delegate.setPosition(latLng);
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (PatchProxy.isSupport(new Object[]{new Float(rotation)}, this, changeQuickRedirect, 13910328)) {
            PatchProxy.accessDispatch(new Object[]{new Float(rotation)}, this, changeQuickRedirect, 13910328);
            return;
        }
        // The model always keeps the requested angle, even when the delegate is set to 0 below;
        // for setRotation(90) with an icon callback, the model holds 90, the icon is built for 90,
        // the delegate's rotation is 0, and getRotation returns 90.
        model.rotation(rotation);
        if (iconCallback != null) {
            BitmapIcon iconInfo = iconCallback.createIcon(rotation);
            // If the callback returns null, the current icon stays in place, yet the delegate's
            // rotation is still reset to 0.
            if (iconInfo != null) {
                setIcon(iconInfo);
            }
            //原生marker 不支持旋转图标，需要通过自定义的Icon进行旋转
            delegate.setRotation(0);
        } else {
            delegate.setRotation(rotation);
        }
    }

    /**
     * Returns true only when an adapter exists and it yields either a window view or contents for
     * this marker; each probe builds a fresh Marker wrapper through getInfoWindowInfo.
     */
    public final boolean hasInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9277662)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9277662);
        }
        MapApi.InfoWindowAdapter adapter = this.mapCore.getInfoWindowAdapter();
        if (adapter != null && (adapter.getInfoWindow(this.getInfoWindowInfo()) != null || adapter.getInfoContents(this.getInfoWindowInfo()) != null)) {
            return true;
        }
        return false;
    }

    @Override
    public String getSnippet() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3148892)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3148892);
        }
        // Without a delegate there is no snippet to report, so null is returned.
        if (delegate != null) {
            return delegate.getSnippet();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 144628)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 144628);
        }
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain MarkerProxy, even
        // around the same delegate.
        if (obj == null || getClass() != obj.getClass()) return false;

        MarkerProxy that = (MarkerProxy) obj;

        return this.delegate.equals(that.delegate);
    }

    @Override
    public void setAllowOverlap(boolean allowOverlap) {
        if (PatchProxy.isSupport(new Object[]{new Byte(allowOverlap ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 63800)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(allowOverlap ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 63800);
            return;
        }
        if (delegate != null && model != null) {
            model.allowOverlap(allowOverlap);
            delegate.setAllowOverlap(allowOverlap);
        }
    }

    @Override
    public LatLng getPosition() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5315527)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5315527);
        }
        // The delegate's position takes priority; the model's copy is used only when the delegate
        // reports null.
        LatLng latLng = delegate.getPosition();
        if (null == latLng) {
            latLng = model.getPosition();
        }
        return latLng;
    }

    @Override
    public void updateInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6849216)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6849216);
            return;
        }
        if (this.delegate != null) {
            // With both title and subtitle empty, the window is kept only if the adapter supplies
            // a custom view or contents; for example, title "" and subtitle null with an adapter
            // returning null for both leads to hideInfoWindow.
            if (TextUtils.isEmpty(this.getTitle()) && TextUtils.isEmpty(this.getSubtitle()))
            {
                if (this.hasInfoWindow()) {
                    this.delegate.updateInfoWindow();
                } else {
                    this.delegate.hideInfoWindow();
                }
            } else {
                this.delegate.updateInfoWindow();
            }
        }
    }

    @Override
    public void setAnchor(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, 4426227)) {
            PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, 4426227);
            return;
        }
        if (delegate != null) {
            model.anchor(x, y);
            delegate.setAnchor(x, y);
        }
    }

    @Override
    public void setIcon(@NonNull BitmapIcon bitmapIcon) {
        if (PatchProxy.isSupport(new Object[]{bitmapIcon}, this, changeQuickRedirect, 3015138)) {
            PatchProxy.accessDispatch(new Object[]{bitmapIcon}, this, changeQuickRedirect, 3015138);
            return;
        }
        if (bitmapIcon == null) {
            return;
        }
        // The model takes the new icon before the descriptor work, so if a later step throws, the
        // exception is only printed and the model already holds an icon the delegate never
        // received.
        try {
            model.icon(bitmapIcon);
            // A missing descriptor is built once from the bitmap and stored back on the icon, so
            // later calls with the same icon reuse it.
            if (null == bitmapIcon.getDescriptor()) {
                bitmapIcon.setDescriptor(BitmapDescriptorFactory.fromBitmap(bitmapIcon.getBitmap()));
            }
            delegate.setIcon((BitmapIcon) bitmapIcon.getDescriptor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6673050)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6673050);
            return;
        }
        // Detaches in a fixed order: base-class cleanup, the manager's marker list, the annotation
        // collection, and finally the delegate itself.
        super.remove();
        // The manager and annotation collection are each null-checked, so removal still reaches
        // the delegate when either is absent.
        if (mapCore.getMarkerManager() != null) {
            mapCore.getMarkerManager().removeMarker(this);
        }
        if (mapCore.getAnnotations() != null) {
            mapCore.getAnnotations().remove(delegate);
        }

        delegate.remove();
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8453016)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8453016);
            return;
        }
        if (delegate != null && model != null) {
            model.visible(visible);
            delegate.setVisible(visible);
        }
    }

    @Override
    public void setTouchable(boolean touchable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5851710)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5851710);
            return;
        }
        if (delegate != null && model != null) {
            model.touchable(touchable);
            delegate.setTouchable(touchable);
        }
    }

    @Override
    public void refreshInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3104835)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3104835);
            return;
        }
        // Same decision as updateInfoWindow, but calls refresh rather than update; a marker with
        // no text and no adapter content gets its window hidden.
        if (this.delegate != null) {
            if (TextUtils.isEmpty(this.getTitle()) && TextUtils.isEmpty(this.getSubtitle()))
            {
                if (this.hasInfoWindow()) {
                    this.delegate.refreshInfoWindow();
                } else {
                    this.delegate.hideInfoWindow();
                }
            } else {
                this.delegate.refreshInfoWindow();
            }
        }
    }

    @Override
    public void setCollisionEnabled(boolean b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9189691)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9189691);
            return;
        }
        // Collision state is passed straight to the delegate and is not recorded in the model.
        delegate.setCollisionEnabled(b);
    }

    @Override
    public float getRotation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6052896)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6052896);
        }
        // Reads the model, so it returns the last requested angle even when the icon callback drew
        // the rotation and the delegate holds 0.
        return model.getRotation();
    }

    @Override
    public float getAlpha() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2770795)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2770795);
        }
        // Alpha is read only from the model; no setter in this class writes it.
        return model.getAlpha();
    }

    @Override
    public String getSubtitle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1712133)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1712133);
        }
        // Read live from the delegate, and used by updateInfoWindow and refreshInfoWindow to
        // decide whether the marker has text.
        String address = delegate.getSubtitle();
        return address;
    }

    public final Marker getInfoWindowInfo() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16310964)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16310964);
        }
        // A new wrapper around this proxy is made on every call, so the adapter receives a
        // different Marker object on each probe.
        Marker marker = new Marker(this);
        return marker;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, 9764777)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, 9764777);
            return;
        }
        // The z-index goes straight to the delegate; the model keeps no copy.
        delegate.setZIndex(zIndex);
    }

    @Override
    public void hideInfoWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3792108)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3792108);
            return;
        }
        // Hides unconditionally, with no adapter or text check, unlike the update and refresh
        // paths.
        delegate.hideInfoWindow();
    }

    @Nullable
    @Override
    public BitmapIcon getIcon() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2589364)) {
            return (BitmapIcon) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2589364);
        }
        // Comes from the model, so it returns the last icon passed to setIcon, including one
        // produced by the rotation callback.
        return model.getIcon();
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11590205)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11590205);
        }
        // Title comes from the delegate, not from the model.
        return delegate.getTitle();
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6007055)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6007055);
        }
        // Derived from the delegate, consistent with equals, so proxies that share a delegate land
        // in the same hash bucket.
        return delegate.hashCode();
    }

    @Override
    public boolean isDraggable() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14234175)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14234175);
        }
        // Draggability is reported by the delegate; no setter in this class changes it.
        return delegate.isDraggable();
    }

}

/*
 * Holds a snapshot of map state and carries it across a Parcel. There are five layer groups
 * (tiles, markers, overlays, routes, labels), each with a visibility flag, an id array and a
 * count, plus an enabled flag and the camera position. The setters store the given arrays by
 * reference. The Parcel constructor and writeToParcel must agree on the exact order of every
 * value.
 */
package com.sankuai.meituan.mapsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

public final class MapMemo implements Parcelable {

    public boolean tileVisible;
    public int[] tileIds;
    /**
     * Each count is kept apart from its id array and nothing checks it against the array length;
     * both are written and restored as given.
     */
    public int tileCount;

    public boolean markerVisible;
    public int[] markerIds;
    public int markerCount;
    /**
     * Only the marker group has this extra flag, and it is parcelled right after markerCount.
     */
    public boolean markerClustered;

    public boolean overlayVisible;
    public int[] overlayIds;
    public int overlayCount;

    public boolean routeVisible;
    public int[] routeIds;
    public int routeCount;

    public boolean labelVisible;
    public int[] labelIds;
    public int labelCount;

    public boolean enabled;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable returns null for it.
     */
    public CameraPosition cameraPosition;

    public void setTiles(boolean tileVisible, int[] tileVisiblelIds, int tileCount) {
        this.tileVisible = tileVisible;
        this.tileIds = tileVisiblelIds;
        this.tileCount = tileCount;
    }

    public void setOverlays(boolean overlayVisible, int[] overlayIds, int overlayCount) {
        this.overlayVisible = overlayVisible;
        this.overlayIds = overlayIds;
        this.overlayCount = overlayCount;
    }

    public void setRoutes(boolean routeVisible, int[] routeIds, int routeCount) {
        this.routeVisible = routeVisible;
        this.routeIds = routeIds;
        this.routeCount = routeCount;
    }

    public void setLabels(boolean labelVisible, int[] labelIds, int labelCount) {
        this.labelVisible = labelVisible;
        this.labelIds = labelIds;
        this.labelCount = labelCount;
    }

    /**
     * Unlike the other group setters, this one goes through PatchProxy first; its booleans are
     * boxed as Byte values 1 or 0 in the argument array.
     */
    public void setMarkers(boolean markerVisible, int[] markerIds, int markerCount, boolean markerClustered) {
        Object[] params = {new Byte(markerVisible ? (byte) 1 : (byte) 0), markerIds, new Integer(markerCount), new Byte(markerClustered ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 6269814)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 6269814);
            return;
        }
        this.markerVisible = markerVisible;
        this.markerIds = markerIds;
        this.markerCount = markerCount;
        this.markerClustered = markerClustered;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves every array null, every count zero and every flag false; Parcel writes a null int
     * array as length -1 and createIntArray reads that back as null, so an unset memo round-trips
     * unchanged.
     */
    public MapMemo() {

    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<MapMemo> CREATOR = new Creator<MapMemo>() {
        @Override
        public MapMemo createFromParcel(Parcel source) {
            return new MapMemo(source);
        }

        @Override
        public MapMemo[] newArray(int size) {
            return new MapMemo[size];
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads must follow exactly the order writeToParcel uses: tiles, routes, markers, overlays,
     * labels, enabled, then camera. This is not the field order, and a change must be made on both sides.
     */
    public MapMemo(Parcel in) {
        // When a replacement is dispatched, the fields keep their defaults and nothing is read
        // from the parcel here.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 475011)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 475011);
            return;
        }
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        tileVisible = in.readByte() != 0;
        tileIds = in.createIntArray();
        tileCount = in.readInt();

        routeVisible = in.readByte() != 0;
        routeIds = in.createIntArray();
        routeCount = in.readInt();

        markerVisible = in.readByte() != 0;
        markerIds = in.createIntArray();
        markerCount = in.readInt();
        markerClustered = in.readByte() != 0;

        overlayVisible = in.readByte() != 0;
        overlayIds = in.createIntArray();
        overlayCount = in.readInt();

        labelVisible = in.readByte() != 0;
        labelIds = in.createIntArray();
        labelCount = in.readInt();
        enabled = in.readByte() != 0;
        // The CameraPosition class loader is needed so the nested parcelable can be instantiated.
        cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 15164288)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 15164288);
            return;
        }
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (tileVisible ? 1 : 0));
        dest.writeIntArray(tileIds);
        dest.writeInt(tileCount);

        dest.writeByte((byte) (routeVisible ? 1 : 0));
        dest.writeIntArray(routeIds);
        dest.writeInt(routeCount);

        dest.writeByte((byte) (markerVisible ? 1 : 0));
        dest.writeIntArray(markerIds);
        dest.writeInt(markerCount);
        dest.writeByte((byte) (markerClustered ? 1 : 0));

        dest.writeByte((byte) (overlayVisible ? 1 : 0));
        dest.writeIntArray(overlayIds);
        dest.writeInt(overlayCount);

        dest.writeByte((byte) (labelVisible ? 1 : 0));
        dest.writeIntArray(labelIds);
        dest.writeInt(labelCount);
        dest.writeByte((byte) (enabled ? 1 : 0));
        // The caller's flags are passed through unchanged to the nested camera position.
        dest.writeParcelable(cameraPosition, flags);
    }

}

package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Configures the position of the camera in the map.
 */
public final class CameraPosition implements Parcelable {
    /**
     * Used for parcelable.
     */
    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel source) {
            return new CameraPosition(source);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };
    /**
     * Hook field checked at the start of each method. When PatchProxy.isSupport reports true for
     * it, PatchProxy.accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Camera latitude and longitude.
     */
    public LatLng target;
    /**
     * Camera zoom level.
     */
    public float zoom;
    /**
     * Camera bearing, in degrees.
     */
    public float bearing;
    /**
     * Camera tilt.
     */
    public float tilt;

    /**
     * Restores a camera position from a parcel.
     *
     * @param source parcel holding bearing, target, tilt and zoom in that order.
     */
    public CameraPosition(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 7268528)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 7268528);
            return;
        }
        // Read order must mirror writeToParcel exactly: bearing, target, tilt, zoom. Reordering
        // either side shifts every later value.
        bearing = source.readFloat();
        // The LatLng class loader is passed so the nested parcelable can be resolved.
        target = source.readParcelable(LatLng.class.getClassLoader());
        tilt = source.readFloat();
        zoom = source.readFloat();
    }

    /**
     * Construct a camera position by setting latitude and longitude and zoom level. In this case, tilt and bearing are 0.
     *
     * @param target center point coordinates of the map
     * @param zoom   Camera Zoom Level
     */
    public CameraPosition(@NonNull LatLng target, float zoom) {
        // Delegation runs first, so all four fields are already set before the hook check. An
        // early return there skips nothing.
        this(target, zoom, 0, 0);
        if (PatchProxy.isSupport(new Object[]{target, Float.valueOf(zoom)}, this, changeQuickRedirect, 12409082)) {
            PatchProxy.accessDispatch(new Object[]{target, Float.valueOf(zoom)}, this, changeQuickRedirect, 12409082);
            return;
        }
    }

    /***
     * Construct a camera position with full information.
     * @param target center point coordinates of the map.
     * @param zoom Camera Zoom Level.
     * @param tilt    camera tilt.
     * @param bearing camera bearing.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        super();
        if (PatchProxy.isSupport(new Object[]{target, Float.valueOf(zoom), Float.valueOf(tilt), Float.valueOf(bearing)}, this, changeQuickRedirect, 8913587)) {
            PatchProxy.accessDispatch(new Object[]{target, Float.valueOf(zoom), Float.valueOf(tilt), Float.valueOf(bearing)}, this, changeQuickRedirect, 8913587);
            return;
        }
        this.zoom = zoom;
        this.target = target;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /**
     * Returns the contents of this Parcelable's marshaled representation.
     *
     * @return a bitmask indicating this Parcelable's special object types
     */
    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no flags are set.
        return 0;
    }

    /**
     * Compares bearing, tilt and zoom within a small tolerance, then the targets.
     *
     * @param o one object to be compared
     * @return whether both camera positions are equal
     */
    @Override
    public boolean equals(Object o) {


        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 15831505)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect,
                    15831505);
        } else {
            // Check if this is the same object.
            if (this == o) {
                return true;
            }
            // Check if any or both are null.
            if (null == o) {
                return false;
            }
            // If the object classes are different, they can't be equal.
            if (CameraPosition.class != o.getClass()) {
                return false;
            }
            // Now we can do an explicit comparison.
            CameraPosition cp = (CameraPosition) o;
            // The float difference is widened to double only after subtraction. When both values
            // are at least 1, float spacing is at least about 1.19e-7, so only identical floats
            // fall within 1e-7. The tolerance only matters for smaller values.
            if (Math.abs((double) (cp.bearing - bearing)) > 1e-7) {
                return false;
            }
            if (Math.abs((double) (cp.tilt - tilt)) > 1e-7) {
                return false;
            }
            if (Math.abs((double) (cp.zoom - zoom)) > 1e-7) {
                return false;
            }
            // Bearing, tilt and zoom match; return the result of the target comparison.
            return target != null ? target.equals(cp.target) : cp.target == null;
        }
    }

    /**
     * Returns the hash code value of this object, combining the fields with the prime 31.
     *
     * @return this object hash code value
     */

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6754176)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    6754176);
        }
        // floatToIntBits widens to long with sign extension. For a negative bit pattern, such as
        // -1.0f, the high word is all ones and the xor-fold yields the bitwise complement of the
        // bits. Otherwise the bits pass through unchanged.
        long bearing = Float.floatToIntBits(this.bearing);
        int result = (int) (bearing ^ (bearing >>> 32));
        // The fields feed the 31-multiplier chain in the order bearing, target, tilt, zoom.
        // Changing the order changes every hash.
        result = 31 * result + (target != null ? target.hashCode() : 0);
        long tilt = Float.floatToIntBits(this.tilt);
        result = 31 * result + (int) (tilt ^ (tilt >>> 32));
        long zoom = Float.floatToIntBits(this.zoom);
        result = 31 * result + (int) (zoom ^ (zoom >>> 32));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags},
                this, changeQuickRedirect, 4104734)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 4104734);
            return;
        }
        // Write order must match the Parcel constructor: bearing, target, tilt, zoom.
        dest.writeFloat(bearing);
        dest.writeParcelable(target, flags);
        dest.writeFloat(tilt);
        dest.writeFloat(zoom);
    }

    /**
     * toString method returns the latitude and longitude, zoom level, tilt and bearing.
     *
     * @return latitude, longitude, zoom, tilt and bearing as a string.
     */

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, 3015148)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,
                    3015148);
        } else {
            // A null target prints "null" for both latitude and longitude instead of throwing.
            return "latlng:" + (target != null ? target.latitude : "null") + "," + (target != null ? target.longitude : "null")
                    + ",zoom:" + zoom
                    + ",tilt=" + tilt
                    + ",bearing:" + bearing;
        }
    }

    /**
     * Builder class for CameraPosition.
     */
    public final static class Builder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float bearing;
        public LatLng target;
        public float tilt;
        public float zoom;

        /**
         * Constructs a CameraPosition.Builder2 with default values.
         */
        public Builder2() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15174336)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                        15174336);
                return;
            }
            // Defaults are bearing 0, tilt 0, no target and zoom -1. build() passes these through
            // unchanged if no setter is called.
            bearing = 0;
            target = null;
            tilt = 0;
            zoom = -1;
        }

        /**
         * initializes a CameraPosition with the information for an existing CameraPosition.
         *
         * @param current an existing CameraPosition.
         */
        public Builder2(CameraPosition current) {
            // Starts from the same defaults as the no-argument constructor, then copies from
            // current when it is non-null. The target reference is shared, not copied.
            bearing = 0;
            target = null;
            tilt = 0;
            zoom = -1;
            if (current != null) {
                bearing = current.bearing;
                target = current.target;
                tilt = current.tilt;
                zoom = current.zoom;
            }
        }

        /**
         * Sets the bearing, normalized into [0, 360).
         */
        public Builder2 setBearing(float bearing) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(bearing)}, this, changeQuickRedirect, 933260)) {
                return (Builder2) PatchProxy.accessDispatch(new Object[]{Float.valueOf(bearing)}, this, changeQuickRedirect, 933260);
            }

            // Shifts by whole turns, e.g. 725 becomes 5 and -30 becomes 330. 360 itself maps to 0.
            // NaN fails both tests and is stored as is.
            while (bearing >= 360) {
                bearing -= 360;
            }
            while (bearing < 0.0F) {
                bearing += 360;
            }
            this.bearing = bearing;
            return this;
        }

        /**
         * Constructs the target CameraPosition using current parameters.
         *
         * @return Returns an instance of CameraPosition with the builder's parameters.
         */
        public CameraPosition build() {
            CameraPosition cp = null;
            if (PatchProxy.isSupport(new Object[0], this,
                    changeQuickRedirect, 16561559)) {
                return (CameraPosition) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16561559);
            } else {
                try {
                    // Any exception from construction is swallowed and null is returned instead,
                    // so callers must handle a null result.
                    return new CameraPosition(target, zoom, tilt, bearing);
                } catch (Exception e) {
                }
                return cp;
            }
        }

        public Builder2 setTarget(@NonNull LatLng target) {
            this.target = target;
            return this;
        }

        /**
         * Unlike setBearing, tilt and zoom are stored exactly as given, with no range check or
         * normalization.
         */
        public Builder2 setTilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder2 setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }
    }
}

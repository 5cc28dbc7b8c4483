/*
 * Represents a latitude/longitude rectangle by its southwest and northeast corners and answers
 * point containment, rectangle containment, overlap and center queries. Bounds come from the
 * constructor, from fromLatLngs (which takes the minimum and maximum of each coordinate over a
 * list), or from Builder, which collects points and hands them to fromLatLngs. Every method first
 * calls PatchProxy.isSupport with its own numeric id; when that holds, it returns whatever
 * accessDispatch gives instead of running its own body. Instances go through a Parcel by writing
 * northeast then southwest, and the Parcel constructor reads them back in that same order.
 */
package com.meituan.mtmap.rendersdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图区域内的经纬度矩形区域，东北-西南
 */

public class LatLngBounds implements Parcelable {
    /**
     * Slack added to every edge in contains(LatLng), so a point up to 0.000001 degrees outside the
     * rectangle still counts as inside; being a float, it is widened to the nearest float value of
     * 1e-6 when compared with doubles.
     */
    public static final float ERROR_UNIT = 0.000001f;
    public static ChangeQuickRedirect changeQuickRedirect;
    public LatLng northeast;
    public LatLng southwest;
    public LatLngBounds(@NonNull LatLng southwest, @NonNull LatLng northeast) {
        if (PatchProxy.isSupport(new Object[]{southwest, northeast}, this, changeQuickRedirect, 12771561)) {
            PatchProxy.accessDispatch(new Object[]{southwest, northeast}, this, changeQuickRedirect, 12771561);
            return;
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Minimums start at the largest valid values and maximums at the smallest, so the first point
     * replaces all four. Example: (10,20) and (30,5) give southwest (10,5) and northeast (30,20).
     * With an empty list the loop never runs, and LatLng receives the start values: southwest
     * (90,180) and northeast (-90,-180).
     */
    public static LatLngBounds fromLatLngs(List<? extends LatLng> points) {
        if (PatchProxy.isSupport(new Object[]{points},null, changeQuickRedirect, 10024563)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[]{points},null,changeQuickRedirect, 10024563);
        }
        double minLat = 90.0;
        double minLon = 180.0;
        double maxLat = -90.0;
        double maxLon = -180.0;
        try {
            // A null list or a null element throws inside the try, so the method reports it and
            // returns null.
            for (LatLng point : points) {
                double lat = point.latitude;
                double lon = point.longitude;
                minLat = Math.min(minLat,lat);
                minLon = Math.min(minLon,lon);
                maxLat = Math.max(maxLat,lat);
                maxLon = Math.max(maxLon,lon);
            }
            LatLng ne = new LatLng(maxLat,maxLon);
            LatLng sw = new LatLng(minLat,minLon);
            return new LatLngBounds(sw,ne);
        } catch (Throwable th) {
            SdkExceptionHandler.handleException(th);
            return null;
        }
    }

    /**
     * The Builder always gets three points here, so build never returns null because of its size
     * check.
     */
    private LatLngBounds including(LatLng point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, changeQuickRedirect, 16687829)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[]{point}, this, changeQuickRedirect, 16687829);
        }
        return new Builder().include(northeast).include(southwest).include(point).build();
    }

    /**
     * The test is inclusive on all four edges with ERROR_UNIT slack. With southwest (10,5) and
     * northeast (30,20), the point (30.0000005, 12) is inside. A null argument, or a null corner
     * that throws, gives false.
     */
    public boolean contains(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 15695369)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 15695369)).booleanValue();
        }
        if (latLng == null) {
            return false;
        }
        double lat = latLng.latitude;
        double lon = latLng.longitude;
        try {
            return (lat <= northeast.latitude + ERROR_UNIT && lat >= southwest.latitude - ERROR_UNIT && lon <= northeast.longitude + ERROR_UNIT && lon >= southwest.longitude - ERROR_UNIT);
        }catch (Throwable th) {
            SdkExceptionHandler.handleException(th);
            return false;
        }
    }

    /**
     * Takes the plain average of the corners: southwest (10,5) and northeast (30,20) give (20,
     * 12.5).
     */
    public LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2792687)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2792687);
        }
        return new LatLng((this.southwest.latitude+this.northeast.latitude)/2.0
                ,(this.southwest.longitude+this.northeast.longitude)/2.0);
    }

    /**
     * Null gives false; otherwise the result is true if either the check from this rectangle or
     * the check from the other rectangle reports an overlap.
     */
    public boolean intersects(LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 2428079)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 2428079)).booleanValue();
        }
        if (bounds == null) {
            return false;
        }
        return intersect(bounds) || bounds.intersect(this);
    }

    /**
     * The comparisons are inclusive and use no ERROR_UNIT, so rectangles that only share an edge,
     * such as latitude ranges 0..10 and 10..20, count as overlapping.
     */
    private boolean intersect(LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 2645096)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 2645096)).booleanValue();
        }
        // This is true when the given bounds overlaps this one in both longitude and latitude.
        return bounds != null && bounds.southwest.longitude <= this.northeast.longitude && bounds.northeast.longitude >= this.southwest.longitude &&
        bounds.southwest.latitude <= this.northeast.latitude && bounds.northeast.latitude >= this.southwest.latitude;
    }

    /**
     * Equality needs the exact same runtime class and both corners equal according to
     * LatLng.equals, compared in the order northeast then southwest.
     */
    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 10031227)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 10031227)).booleanValue();
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LatLngBounds that = (LatLngBounds) o;

        if (!northeast.equals(that.northeast)) return false;
        return southwest.equals(that.southwest);

    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6390250)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6390250)).intValue();
        }
        // Uses the same two fields as equals, mixed with the usual factor of 31; a null corner
        // adds 0.
        int result = northeast != null ? northeast.hashCode() : 0;
        result = 31 * result + (southwest != null ? southwest.hashCode() : 0);
        return result;
    }

    /* Parcelable */
    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the corners in the order
            // writeToParcel wrote them.
            return new LatLngBounds(source);
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            // A negative size throws NegativeArraySizeException; this is reported and an empty
            // array is returned.
            try {
                return new LatLngBounds[size];
            } catch (Throwable th) {
                SdkExceptionHandler.handleException(th);
                return new LatLngBounds[0];
            }
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 3240754)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)},this,changeQuickRedirect,3240754);
            return;
        }
        try {
            // Northeast is written before southwest; the Parcel constructor depends on this order,
            // so swapping it here alone would swap the corners on the other side.
            dest.writeParcelable(this.northeast,flags);
            dest.writeParcelable(this.southwest,flags);
        }catch (Throwable th) {
            SdkExceptionHandler.handleException(th);
        }
    }

    public LatLngBounds(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 231086)) {
            PatchProxy.accessDispatch(new Object[]{in},this,changeQuickRedirect,231086);
            return;
        }
        // Both fields are cleared first, so if a read throws, the corner not yet read stays null.
        northeast = null;
        southwest = null;
        try {
            northeast = in.readParcelable(LatLng.class.getClassLoader());
            southwest = in.readParcelable(LatLng.class.getClassLoader());
        } catch (Throwable th) {
            SdkExceptionHandler.handleException(th);
        }
    }

    /*
     * 静态类工厂
     * */

    public static final class Builder{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Points are kept in the order added, duplicates included; the list is only read when
         * build is called.
         */
        public List<LatLng> latLngList;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14774197)) {
                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,14774197);
                return;
            }
            latLngList = new ArrayList<>();
        }

        public Builder include(@NonNull final LatLng latLng) {
            if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 7115661)) {
                return (Builder)PatchProxy.accessDispatch(new Object[]{latLng},this,changeQuickRedirect,7115661);
            }
            // Nothing rejects null here; a null point makes fromLatLngs fail and return null at
            // build time.
            latLngList.add(latLng);
            return this;
        }

        public Builder includes(List<LatLng> latLngList) {
            if (PatchProxy.isSupport(new Object[]{latLngList}, this, changeQuickRedirect, 3375057)) {
                return (Builder)PatchProxy.accessDispatch(new Object[]{latLngList},this,changeQuickRedirect,3375057);
            }
            // Appends in list order; passing a null list makes addAll throw.
            this.latLngList.addAll(latLngList);
            return this;
        }

        public LatLngBounds build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16725260)) {
                return (LatLngBounds)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,16725260);
            }
            // Fewer than two collected points give null. Two equal points, such as (5,5) twice,
            // pass this check and give a rectangle of zero area.
            if(latLngList.size() < 2) {
                return null;
            }
            return fromLatLngs(latLngList);
        }
    }

    public static Builder builder(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3886537)) {
            return (Builder) PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,3886537);
        }
        // Equivalent to calling new Builder() directly.
        return new Builder();
    }

    public boolean contains(LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 15394008)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{bounds},this,changeQuickRedirect,15394008)).booleanValue();
        }
        // Only the two corners of the argument are tested, each with the ERROR_UNIT slack. When
        // each argument corner is no greater than the other in both coordinates, both corners
        // being inside means the whole rectangle is inside.
        return bounds != null && this.contains(bounds.northeast) && this.contains(bounds.southwest);
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13130222)) {
            return (String)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,13130222);
        }
        // Each corner is printed through its own LatLng.toString, or as "null" if unset.
        return "LatLngBounds{" +
                "northeast=" + northeast +
                ", southwest=" + southwest +
                '}';
    }
}

/*
 * Deprecated Parcelable holder of UUID range rules that resolves a uuid string to a map type the
 * same way Adapter does, by returning the type of the first rule whose range covers the uuid's
 * last hex digit. Its parcel form is just the typed list of rules, written by writeToParcel and
 * rebuilt by the Parcel constructor through UUID.CREATOR.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
@Deprecated
public class MapType implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    @SerializedName("uuid")
    public List<UUID> uuids;

    /**
     * 根据uuid识别地图类型
     *
     * @param uuid
     * @return 匹配到的类型，未匹配时返回 Integer.MIN_VALUE
     */
    public int getRealMapType(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, 15073799)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, 15073799)).intValue();
        }
        if (TextUtils.isEmpty(uuid) || uuids == null) {
            return Integer.MIN_VALUE;
        }

        for (UUID uuid1 : uuids) {
            if (uuid1.isInclude(uuid)) {
                return uuid1.getType();
            }
        }

        return Integer.MIN_VALUE;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public List<UUID> getUuids() {
        return uuids;
    }

    public MapType setUuids(List<UUID> uuids) {
        this.uuids = uuids;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10385514)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10385514);
            return;
        }
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so null survives the round trip.
        dest.writeTypedList(this.uuids);
    }

    public MapType() {
    }

    public MapType(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 13044912)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 13044912);
            return;
        }
        // Must mirror writeToParcel: the list is the only value in the parcel, so anything added
        // on one side must be added on the other in the same order.
        this.uuids = source.createTypedArrayList(UUID.CREATOR);
    }

    public static final Parcelable.Creator<MapType> CREATOR = new Parcelable.Creator<MapType>() {
        @Override
        public MapType createFromParcel(Parcel source) {
            return new MapType(source);
        }

        @Override
        public MapType[] newArray(int size) {
            return new MapType[size];
        }
    };
}

/*
 * One rule pairing a hex range such as "0-7" with a map type; isInclude tests the last character
 * of a uuid against that range, and the class is Parcelable, writing range then type.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地图uuid规则
 */
@Keep
public class UUID implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    @SerializedName("range")
    public String range;

    @Keep
    @SerializedName("type")
    public int type;

    /**
     * 判断uuid是否符合规则：uuid最后一位十六进制数是否落在range区间内
     */
    public boolean isInclude(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, 178401)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, 178401)).booleanValue();
        }
        if (TextUtils.isEmpty(range) || TextUtils.isEmpty(uuid)) {
            return false;
        }
        // The range must split on "-" into exactly two parts; "0-7" gives from 0 and to 7, while
        // "7" (one part) or "-1-3" (three parts) returns false.
        String[] rangeResult = range.split("-");
        if (rangeResult.length != 2) {
            return false;
        }
        // Bounds and the uuid's last character are parsed as hex, so upper or lower case both
        // work; a non-hex character makes Integer.valueOf throw NumberFormatException, which this
        // method does not catch.
        int from = Integer.valueOf(rangeResult[0], 16);
        int to = Integer.valueOf(rangeResult[1], 16);
        int current = Integer.valueOf(uuid.substring(uuid.length() - 1), 16);
        // Both bounds are inclusive: with range 8-f, a uuid ending in 8 or F matches and one
        // ending in 3 does not.
        if (current >= from && current <= to) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRange() {
        return range;
    }

    public int getType() {
        return type;
    }

    public UUID setRange(String range) {
        this.range = range;
        return this;
    }

    public UUID setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 7908764)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 7908764);
            return;
        }
        // Order is range then type, and the Parcel constructor reads them back in that same order.
        dest.writeString(this.range);
        dest.writeInt(this.type);
    }

    public UUID() {
    }

    public UUID(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 8480926)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 8480926);
            return;
        }
        this.range = source.readString();
        this.type = source.readInt();
    }

    public static final Parcelable.Creator<UUID> CREATOR = new Parcelable.Creator<UUID>() {
        @Override
        public UUID createFromParcel(Parcel source) {
            return new UUID(source);
        }

        @Override
        public UUID[] newArray(int size) {
            return new UUID[size];
        }
    };
}

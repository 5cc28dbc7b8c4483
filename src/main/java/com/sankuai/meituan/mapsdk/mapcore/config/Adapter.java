/*
 * Holds a command and a list of UUID range rules, read from the "command" and "uuid" keys, and
 * picks a map type for a uuid string by testing the rules in list order.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    @SerializedName("command")
    public Command mCommand;
    @Keep
    @SerializedName("uuid")
    public List<UUID> uuids;

    /**
     * 根据uuid识别地图类型
     *
     * @param uuid
     * @return 匹配到的类型，未匹配时返回 Integer.MIN_VALUE
     */
    @Keep
    public int getRealMapType(String uuid) {
        // If PatchProxy reports a redirect on changeQuickRedirect for this method, its result is
        // returned and the lookup below is skipped.
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, 14809947)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, 14809947)).intValue();
        }
        if (TextUtils.isEmpty(uuid) || this.uuids == null) {
            return Integer.MIN_VALUE;
        }

        // The first rule that includes the uuid decides; with rules 0-7→1 and 8-f→3, a uuid ending
        // in c (12) yields 3.
        for (UUID uuid1 : this.uuids) {
            if (uuid1.isInclude(uuid)) {
                return uuid1.getType();
            }
        }

        return Integer.MIN_VALUE;
    }

    @Keep
    public Command getCommand() {
        return mCommand;
    }

    @Keep
    public List<UUID> getUuids() {
        return uuids;
    }

    @Keep
    public void setCommand(Command command) {
        this.mCommand = command;
    }

    @Keep
    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }
}

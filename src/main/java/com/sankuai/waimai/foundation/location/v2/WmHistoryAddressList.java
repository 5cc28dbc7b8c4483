/*
 * A Serializable snapshot of one user's recent addresses, filled in through plain setters. Each
 * item keeps the server's JSON text instead of parsed fields, so the whole list can be serialized
 * without holding org.json objects.
 */
package com.sankuai.waimai.foundation.location.v2;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The user's recent delivery addresses, as saved for one user at one time.
 */
public class WmHistoryAddressList implements Serializable {
    public long userId;
    public long updateTime;
    public List<SimpleAddressItem> addressItems;

    /**
     * One address as the server sent it; its JSON text is kept whole.
     */
    public static class SimpleAddressItem implements Serializable {
        public String json;

        /**
         * Stores jsonObject.toString(), so a later reader must parse the text again; a null
         * argument throws NullPointerException.
         */
        public static SimpleAddressItem fromJson(JSONObject jsonObject) {
            SimpleAddressItem item = new SimpleAddressItem();
            item.json = jsonObject.toString();
            return item;
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setAddressItems(List<SimpleAddressItem> addressItems) {
        this.addressItems = addressItems;
    }
}

/*
 * The address search's answer. data stays a raw JsonElement, so callers parse it themselves as
 * they need.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * Answer of the address search: status code, message and the result data as sent.
 */
public class AddressSearchResult implements Serializable {
    public int code;
    public String msg;
    public JsonElement data;
}

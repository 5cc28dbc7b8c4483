/*
 * A plain holder that pairs an address's text with its WMLocation; both fields are public and may
 * be null.
 */
package com.sankuai.waimai.foundation.location.v2;

/**
 * An address the location module resolved: its text and where it is.
 */
public class WmAddress {
    public String address;
    public WMLocation location;
}

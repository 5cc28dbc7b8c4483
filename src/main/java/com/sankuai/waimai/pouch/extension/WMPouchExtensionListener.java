/*
 * Listener subtype that adds nothing to the event callbacks it extends.
 */
package com.sankuai.waimai.pouch.extension;

public interface WMPouchExtensionListener extends WMPouchExtensionEventListener{
}

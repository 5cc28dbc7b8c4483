/*
 * Marker type for opportunity processors that only inherits the extension event callbacks.
 */
package com.sankuai.waimai.pouch.extension.processor;

import com.sankuai.waimai.pouch.extension.WMPouchExtensionEventListener;

public interface WMPouchOpportunityProcessorProtocol
        extends WMPouchExtensionEventListener {
}

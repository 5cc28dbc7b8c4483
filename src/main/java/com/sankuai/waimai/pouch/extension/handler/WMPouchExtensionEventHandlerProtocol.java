package com.sankuai.waimai.pouch.extension.handler;

/**
 * A pouch extension event handler, registered under the name of the event it handles.
 */
public interface WMPouchExtensionEventHandlerProtocol {
}

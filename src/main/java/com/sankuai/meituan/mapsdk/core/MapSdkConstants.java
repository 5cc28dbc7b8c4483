/*
 * Holds shared map constants: a default center coordinate, a default locale, and the status string
 * for a successful native library load. formatMessage wraps a message into a small JSON object
 * alongside the SDK and render-engine version strings.
 */
package com.sankuai.meituan.mapsdk.core;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.Locale;

public final class MapSdkConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final LatLng defaultCenter = new LatLng(39.90850304161814, 116.39747477070638);
    public static final Locale defaultLocale = Locale.US;

    public static final class SoLoadStatus {
        /**
         * Not final, unlike the outer constants, so any code can reassign it.
         */
        public static String soLoadSuccess = "MAP_SO_LOAD_SUCCESS";

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Format message as JSON string.
     *
     * @param message the string message that needs to be formatted.
     */
    public static String formatMessage(final String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, 3229988)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, 3229988);
        }
        // The message is inserted between quotes as is; "load ok" gives {"msg":"load ok",
        // "mtmap_version":"...", "render_version":"..."}, and the render version is fetched from
        // InnerInitializer on every call.
        return "{\"msg\":" + "\"" + message + "\"" + ", \"mtmap_version\":\"v1.12.32\", \"render_version\":" + "\"" + InnerInitializer.getVersion() + "\"}";
    }
}

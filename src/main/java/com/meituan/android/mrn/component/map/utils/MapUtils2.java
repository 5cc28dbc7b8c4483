/*
 * Stateless helpers for a map component bridged to React Native: a transparent placeholder bitmap,
 * a JS-bound map describing a geographic point and its screen position, and text resolution for
 * markers. Every method first checks PatchProxy with its own id and returns the dispatched value
 * when that is supported.
 */
package com.meituan.android.mrn.component.map.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.component.map.MarkerTextProvider;
import com.meituan.android.mrn.component.map.TextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMapDelegate;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

public class MapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap createBlankBitmap() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4028421)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4028421);
        }
        // The 100×100 ARGB_8888 bitmap is erased to color 0, leaving every pixel fully
        // transparent.
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0);
        return blank;
    }

    /**
     * 构建一个发送给js的Map对象
     *
     * @param mapDelegate map对象
     * @param latLng 经纬度
     * @return Map对象
     */
    public static WritableMap buildLocationMap(MTMapDelegate mapDelegate, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{mapDelegate, latLng}, null, changeQuickRedirect, 1584203)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{mapDelegate, latLng}, null, changeQuickRedirect, 1584203);
        }
        WritableMap writableMap = new WritableNativeMap();

        WritableMap coordinateMap = new WritableNativeMap();
        // A null latLng still yields a coordinate entry of 0/0, so JS always receives coordinate,
        // while position is added only for a real point. Example: null gives
        // {coordinate:{latitude:0, longitude:0}}.
        double targetLatitude = latLng != null ? latLng.latitude : 0d;
        double targetLongitude = latLng != null ? latLng.longitude : 0d;
        coordinateMap.putDouble("latitude", targetLatitude);
        coordinateMap.putDouble("longitude", targetLongitude);
        writableMap.putMap("coordinate", coordinateMap);

        // mapDelegate is dereferenced even when latLng is null, so it must not be null.
        Projection projection = mapDelegate.getProjection();
        if (latLng != null) {
            // The projection converts the point to integer screen pixels, which are stored as
            // doubles under x and y.
            Point point = projection.toScreenLocation(latLng);
            WritableMap positionMap = new WritableNativeMap();
            positionMap.putDouble("x", point.x);
            positionMap.putDouble("y", point.y);
            writableMap.putMap("position", positionMap);
        }

        return writableMap;
    }

    public static String getTextOrDefault(String adjustedText, TextProvider textProvider) {
        if (PatchProxy.isSupport(new Object[]{adjustedText, textProvider}, null, changeQuickRedirect, 6003591)) {
            return (String) PatchProxy.accessDispatch(new Object[]{adjustedText, textProvider}, null, changeQuickRedirect, 6003591);
        }
        String text = adjustedText;
        // Non-empty adjustedText wins. Otherwise only a MarkerTextProvider supplies text, other
        // providers give empty, and a null provider leaves the empty input. Example: null
        // adjustedText with a MarkerTextProvider returning "A" yields "A".
        if (TextUtils.isEmpty(text) && textProvider != null) {
            if (textProvider instanceof MarkerTextProvider) {
                text = ((MarkerTextProvider) textProvider).getText();
            } else {
                text = "";
            }
        }
        // Null or empty text from any path becomes "", so callers never receive null.
        return !TextUtils.isEmpty(text) ? text : "";
    }
}

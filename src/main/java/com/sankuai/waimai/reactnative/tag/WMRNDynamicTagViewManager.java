/*
 * Maps the element's JS props onto the tag view's adapter. setTags converts each JS map into a
 * TagSpec, with defaults for absent or null keys through size and color. The spacing and line
 * setters each write a single field. Every setter ends with notifyChanged on the adapter.
 */
package com.sankuai.waimai.reactnative.tag;

import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.x;

import java.util.ArrayList;
import java.util.List;

/**
 * "WMRNDynamicTagView": the platform's virtual tag view, fed with the element's tags. Each tag is
 * {text, textColor, fontSize, fontWeight, backgroundColor, borderColor, borderWidth, borderRadius,
 * paddingHorizontal, height, link}, sizes in dp, colors as numbers or "#rrggbb".
 */
public class WMRNDynamicTagViewManager extends SimpleViewManager<WMRNDynamicTagView> {

    @Override
    public String getName() {
        return "WMRNDynamicTagView";
    }

    @Override
    protected WMRNDynamicTagView createViewInstance(ThemedReactContext reactContext) {
        return new WMRNDynamicTagView(reactContext);
    }

    @ReactProp(name = "tags")
    public void setTags(WMRNDynamicTagView view, ReadableArray tags) {
        List<WMRNDynamicTagView.TagSpec> specs = new ArrayList<>();
        // A null array yields an empty list, which clears the tags already shown.
        for (int i = 0; tags != null && i < tags.size(); i++) {
            ReadableMap map = tags.getMap(i);
            WMRNDynamicTagView.TagSpec spec = new WMRNDynamicTagView.TagSpec();
            spec.text = map.hasKey("text") ? map.getString("text") : "";
            // An absent or null textColor keeps TagSpec's default instead of overwriting it.
            Integer textColor = color(map, "textColor");
            if (textColor != null) {
                spec.textColor = textColor;
            }
            spec.textSize = x.g(size(map, "fontSize", 11));
            // Only the exact string "bold" counts; a weight such as "700" leaves the text regular.
            spec.bold = map.hasKey("fontWeight") && "bold".equals(map.getString("fontWeight"));
            spec.backgroundColor = color(map, "backgroundColor");
            spec.borderColor = color(map, "borderColor");
            spec.borderWidth = x.g(size(map, "borderWidth", 0));
            spec.cornerRadius = x.g(size(map, "borderRadius", 0));
            // The cast drops the fraction of x.g's result, so a value of 7.9 becomes 7.
            spec.paddingHorizontal = (int) x.g(size(map, "paddingHorizontal", 4));
            spec.height = (int) x.g(size(map, "height", 16));
            spec.link = map.hasKey("link") ? map.getString("link") : null;
            specs.add(spec);
        }
        // The list is replaced whole, not merged, before the adapter is notified.
        view.getAdapter().tags = specs;
        view.getAdapter().notifyChanged();
    }

    @ReactProp(name = "itemSpacing")
    public void setItemSpacing(WMRNDynamicTagView view, float spacing) {
        view.getAdapter().itemSpacing = (int) x.g(spacing);
        view.getAdapter().notifyChanged();
    }

    @ReactProp(name = "lineSpacing")
    public void setLineSpacing(WMRNDynamicTagView view, float spacing) {
        view.getAdapter().lineSpacing = (int) x.g(spacing);
        view.getAdapter().notifyChanged();
    }

    @ReactProp(name = "maxLines")
    public void setMaxLines(WMRNDynamicTagView view, int maxLines) {
        // A value of 0 or less means no limit, because buildItems only stops when maxLines is
        // positive.
        view.getAdapter().maxLines = maxLines;
        view.getAdapter().notifyChanged();
    }

    public static float size(ReadableMap map, String key, float defValue) {
        // A missing or null key gives defValue; any other value is read as a number.
        return map.hasKey(key) && !map.isNull(key) ? (float) map.getDouble(key) : defValue;
    }

    public static Integer color(ReadableMap map, String key) {
        if (!map.hasKey(key) || map.isNull(key)) {
            return null;
        }
        try {
            // A numeric color goes through long to int, which keeps the low 32 bits as ARGB; e.g.
            // 4294901760 becomes 0xFFFF0000.
            return (int) (long) map.getDouble(key);
        } catch (RuntimeException notNumber) {
            return Color.parseColor(map.getString(key));
        }
    }
}

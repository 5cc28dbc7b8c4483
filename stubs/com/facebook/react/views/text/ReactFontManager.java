// Stand-in for React Native (com.facebook.react.views.text): the registry of custom font families by name and style.
package com.facebook.react.views.text;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {
    private static final ReactFontManager INSTANCE = new ReactFontManager();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static ReactFontManager getInstance() {
        return INSTANCE;
    }

    /** Registers the typeface for a family and style; a later call for the same pair replaces it. */
    public synchronized void setTypeface(String fontFamily, int style, Typeface typeface) {
        typefaces.put(fontFamily + "#" + style, typeface);
    }

    /** The typeface registered for the family and style, or null. */
    public synchronized Typeface getTypeface(String fontFamily, int style) {
        return typefaces.get(fontFamily + "#" + style);
    }
}

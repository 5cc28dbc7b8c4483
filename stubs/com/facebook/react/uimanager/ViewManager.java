// Stand-in for React Native (com.facebook.react.uimanager): makes the native views of one JavaScript component, known by
// its name, and sets their props through its @ReactProp setters, as the UIManager has it do.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    /** Sets each given prop through the setter marked with its name; a null prop gives the setter's default. */
    public void updateProperties(T view, ReadableMap props) throws Exception {
        for (Method setter : getClass().getMethods()) {
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            if (prop == null || !props.hasKey(prop.name())) {
                continue;
            }
            String name = prop.name();
            Class<?> type = setter.getParameterTypes()[1];
            boolean none = props.isNull(name);
            // A null int, float or double prop gives 0 here, and other types give null; React
            // Native uses the prop's defaultInt, defaultFloat or defaultDouble instead.
            Object value = type == boolean.class ? (none ? prop.defaultBoolean() : props.getBoolean(name))
                    : type == int.class ? (none ? 0 : props.getInt(name))
                    : type == float.class ? (none ? 0f : (float) props.getDouble(name))
                    : type == double.class ? (none ? 0d : props.getDouble(name))
                    : none ? null
                    : type == String.class ? props.getString(name)
                    : type == ReadableArray.class ? props.getArray(name)
                    : type == ReadableMap.class ? props.getMap(name) : null;
            setter.invoke(this, view, value);
        }
    }
}

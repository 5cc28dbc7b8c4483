// Stand-in for React Native (com.facebook.react.bridge): the bridge implementation; keeps the paths of the JS files it
// loaded and the instance's native modules by name, and runs a call from JS on a module's @ReactMethod.
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstanceImpl implements CatalystInstance {
    private final CopyOnWriteArrayList<String> loadedJSList = new CopyOnWriteArrayList<>();
    private final Map<String, NativeModule> nativeModules = new ConcurrentHashMap<>();

    /** Records a JS file as loaded into this instance. */
    public void addLoadedJS(String path) {
        if (path != null) {
            loadedJSList.add(path);
        }
    }

    /** The paths of the JS files loaded so far, in load order. */
    public List<String> getLoadedJSList() {
        return new ArrayList<>(loadedJSList);
    }

    /** Registers a module under its name. */
    public void addNativeModule(NativeModule module) {
        // A second module with the same name silently replaces the first; React Native throws
        // instead, unless the newer module's canOverrideExistingModule returns true.
        nativeModules.put(module.getName(), module);
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return moduleName == null ? null : nativeModules.get(moduleName);
    }

    /**
     * A call from JS: moduleName.methodName with the JSON array of arguments JS passed. A method
     * whose last parameter is a Promise gets a fresh one, which is returned (a method without one
     * leaves it unsettled). An unknown module or method, or arguments that do not fit, throw as the
     * bridge does.
     */
    public PromiseImpl callNativeMethod(String moduleName, String methodName, String jsonArgs) throws Exception {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("Native module " + moduleName + " is not registered");
        }
        JSONArray args = new JSONArray(jsonArgs == null || jsonArgs.isEmpty() ? "[]" : jsonArgs);
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            PromiseImpl promise = new PromiseImpl();
            boolean withPromise = types.length > 0 && types[types.length - 1] == Promise.class;
            int expected = withPromise ? types.length - 1 : types.length;
            if (args.length() != expected) {
                throw new IllegalArgumentException(moduleName + "." + methodName + " got " + args.length()
                        + " arguments, expected " + expected);
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < expected; i++) {
                values[i] = toJava(args.get(i), types[i]);
            }
            if (withPromise) {
                values[expected] = promise;
            }
            try {
                // Runs the method at once on the calling thread and throws its exception straight
                // back to the caller, whereas React Native queues the call on its native modules
                // thread.
                method.invoke(module, values);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
            return promise;
        }
        throw new IllegalArgumentException("Native module " + moduleName + " has no method " + methodName);
    }

    private static Object toJava(Object json, Class<?> type) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null given for " + type);
            }
            return null;
        }
        if (json instanceof Number) {
            Number number = (Number) json;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            return number.doubleValue();
        }
        if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        }
        if (json instanceof JSONArray) {
            return toArray((JSONArray) json);
        }
        return json;
    }

    /** The map JS passes for a JSON object. */
    public static WritableMap toMap(JSONObject json) throws JSONException {
        WritableMap map = Arguments.createMap();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value == JSONObject.NULL) {
                map.putNull(key);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                map.putMap(key, toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toArray((JSONArray) value));
            } else {
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }

    private static WritableArray toArray(JSONArray json) throws JSONException {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value == JSONObject.NULL) {
                array.pushNull();
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                array.pushMap(toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(toArray((JSONArray) value));
            } else {
                array.pushString(String.valueOf(value));
            }
        }
        return array;
    }
}

// Stand-in for React Native (com.facebook.react.bridge): base of a native module bound to a React context.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    /** The activity the React instance currently shows in, or null. */
    public final Activity getCurrentActivity() {
        return reactApplicationContext == null ? null : reactApplicationContext.getCurrentActivity();
    }

    /** Values handed to JavaScript once, when the module is set up; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    public void initialize() {
    }

    public boolean canOverrideExistingModule() {
        return false;
    }

    /** The React instance is going away. */
    public void onCatalystInstanceDestroy() {
    }
}

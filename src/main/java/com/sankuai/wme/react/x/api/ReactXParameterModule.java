/*
 * Registers under a fixed name and builds its constants from the ReactXParams singleton; it offers
 * JavaScript no callable methods, only the two maps.
 */
package com.sankuai.wme.react.x.api;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.sankuai.wme.react.reactx.ReactXParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Native module "ReactXParameter": hands ReactXParams' parameters and headers to JS as constants
 * ("params", "headers"), copied when the module is set up.
 */
public class ReactXParameterModule extends ReactContextBaseJavaModule {

    public ReactXParameterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this exact string.
        return "ReactXParameter";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // The copies are shallow: entries added to ReactXParams later don't reach JavaScript,
        // while the values inside are shared.
        constants.put("params", new HashMap<>(ReactXParams.getInstance().getParamMap()));
        constants.put("headers", new HashMap<>(ReactXParams.getInstance().getHeaderMap()));
        return constants;
    }
}

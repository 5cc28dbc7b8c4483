/*
 * One method that returns string key-value pairs; the interface keeps no state.
 */
package com.talmetia.android.wrapper.update;

import java.util.Map;

/**
 * Optional extra parameters the app adds to upgrade checks. When none is supplied,
 * UpdateInitAdapter passes null.
 */
public interface ExtraParamsProvider {
    Map<String, String> getExtraParams();
}

/*
 * Holds the app config named doctor_app_config_center, reachable through a holder-class instance;
 * building it through JsonHornConfig already loads the cached copy and starts remote listening,
 * and refresh repeats both steps.
 */
package com.sankuai.health.doctor.bridge.horn;

public class AppConfigCenter extends JsonHornConfig {

    public static final class InstanceHolder {
        public static final AppConfigCenter instance = new AppConfigCenter();

        public static AppConfigCenter get() {
            return instance;
        }
    }

    public AppConfigCenter() {
        super();
    }

    public static AppConfigCenter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Loads the cached config and registers for remote updates again.
     */
    public void refresh() {
        init();
    }

    @Override
    public String getConfigName() {
        return "doctor_app_config_center";
    }

    @Override
    public String getStorageKey() {
        // Same string as the config name, so the cached value is stored under the config's own
        // name.
        return "doctor_app_config_center";
    }
}

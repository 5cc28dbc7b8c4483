// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): one JS engine instance and the bundle it runs.
package com.meituan.android.mrn.engine;

import com.facebook.react.ReactInstanceManager;

public class MRNEngineInstance {
    private final String id;
    public MRNBundle bundle;
    private final ReactInstanceManager reactInstanceManager;
    private final boolean developerSupport;

    public MRNEngineInstance(String id, MRNBundle bundle, ReactInstanceManager reactInstanceManager, boolean developerSupport) {
        this.id = id;
        this.bundle = bundle;
        this.reactInstanceManager = reactInstanceManager;
        this.developerSupport = developerSupport;
    }

    public String getId() {
        return id;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public boolean isDeveloperSupport() {
        return developerSupport;
    }
}

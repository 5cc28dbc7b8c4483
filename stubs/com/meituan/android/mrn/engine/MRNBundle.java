// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): one installed JS bundle (name,
// version, type 1 = business bundle, other = base/dependency bundle) and where it lies.
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.debug.BundleDebugStore;

public class MRNBundle {
    public String name;
    public String version;
    public int bundleType;
    public String location;

    public MRNBundle() {
    }

    public MRNBundle(String name, String version, int bundleType, String location) {
        this.name = name;
        this.version = version;
        this.bundleType = bundleType;
        this.location = location;
    }

    /** Whether this version is locked for debugging: the lock state the debug kit keeps for it. */
    public boolean isLocked() {
        return BundleDebugStore.INSTANCE.getDebugInfo(name, version).getEnabled();
    }

    /** The folder or file the bundle's content lies in; null when it has none. */
    public String getBundlePath() {
        return location;
    }

    @Override
    public String toString() {
        return name + "@" + version;
    }
}

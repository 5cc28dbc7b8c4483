// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): one installed JS bundle (name,
// version, type 1 = business bundle, other = base/dependency bundle) and where it lies.
package com.meituan.android.mrn.engine;

public class MRNBundle {
    public String name;
    public String version;
    public int bundleType;
    public String location;
    public volatile boolean locked;

    public MRNBundle() {
    }

    public MRNBundle(String name, String version, int bundleType, String location) {
        this.name = name;
        this.version = version;
        this.bundleType = bundleType;
        this.location = location;
    }

    /** Whether this version is locked for debugging. */
    public boolean isLocked() {
        return locked;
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

// Stand-in for the location SDK (com.meituan.android.common.locate): how a location loader gets its fix.
package com.meituan.android.common.locate;

public class LoaderConfig {
    public enum LoadStrategy {
        normal
    }
}

// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils): the MRN page now in front (held weakly).
package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.container.MRNContainer;

import java.lang.ref.WeakReference;

public class ContainerUtils {
    private static volatile WeakReference<MRNContainer> current;

    public static void setCurrentContainer(MRNContainer container) {
        current = container == null ? null : new WeakReference<>(container);
    }

    /** The MRN page now in front, or null. */
    public static MRNContainer getCurrentContainer() {
        WeakReference<MRNContainer> ref = current;
        return ref == null ? null : ref.get();
    }
}

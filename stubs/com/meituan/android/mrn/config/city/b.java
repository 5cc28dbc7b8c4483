// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config.city): the host app's city source.
package com.meituan.android.mrn.config.city;

public interface b {
    /** Info of a city, or null. */
    a b(long cityId);

    /** The chosen city's id, -1 when none. */
    long a();

    /** The located city's id, -1 when none. */
    long c();
}

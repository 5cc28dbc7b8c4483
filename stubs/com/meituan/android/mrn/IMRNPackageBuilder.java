// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn): a builder of extra React packages that the service loader finds (a gives them).
package com.meituan.android.mrn;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface IMRNPackageBuilder {
    List<ReactPackage> a();
}

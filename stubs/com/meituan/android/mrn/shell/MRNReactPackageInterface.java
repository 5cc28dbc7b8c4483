// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.shell): a provider of React packages that the service loader finds.
package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface MRNReactPackageInterface {
    List<ReactPackage> getReactPackages();
}

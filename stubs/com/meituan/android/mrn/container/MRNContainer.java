// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.container): a page that hosts an MRN bundle (activity or fragment).
package com.meituan.android.mrn.container;

import android.os.Bundle;

import com.facebook.react.ReactRootView;

public interface MRNContainer {
    String getBundleName();

    String getMainComponentName();

    /** The launch options handed to the JS page, or null. */
    Bundle getLaunchOptions();

    /** The React root view, or null while no React instance renders the page. */
    ReactRootView getReactRootView();
}

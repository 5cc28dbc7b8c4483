// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.container): a fragment that shows an MRN page
// (arguments "mrn_biz", "mrn_entry", "mrn_component"); no JS engine runs here, so it shows the MRNRootView placeholder.
package com.meituan.android.mrn.container;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;

public class MRNFragment extends Fragment implements MRNContainer {
    private FrameLayout rootView;
    private MRNRootView reactRootView;

    private String arg(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        reactRootView = new MRNRootView(inflater.getContext(), arg("mrn_biz"), arg("mrn_entry"), arg("mrn_component"), getLaunchOptions());
        rootView.addView(reactRootView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    /** The view the page is shown in (null before the view is made). */
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public String getBundleName() {
        return arg("mrn_biz") == null ? null : "rn_" + arg("mrn_biz") + "_" + arg("mrn_entry");
    }

    @Override
    public String getMainComponentName() {
        return arg("mrn_component");
    }

    @Override
    public Bundle getLaunchOptions() {
        return getArguments();
    }

    @Override
    public ReactRootView getReactRootView() {
        return reactRootView;
    }
}

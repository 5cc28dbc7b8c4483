// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.container): the activity that shows the MRN
// page its intent URI names (mrn_biz, mrn_entry, mrn_component). No JS engine runs here, so the page is the
// MRNRootView placeholder that names the bundle and component and sets up its native modules.
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.router.MRNRouter;

public class MRNBaseActivity extends Activity implements MRNContainer {
    private FrameLayout rootView;
    private MRNRootView reactRootView;
    private MRNContainer2 mrnContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent() == null ? null : getIntent().getData();
        MRNRouter router = new MRNRouter(data);
        mrnContainer = new MRNContainer2(this, this, router, System.identityHashCode(this));
        rootView = new FrameLayout(this);
        reactRootView = new MRNRootView(this, router.getBiz(), router.getEntry(), router.getComponent(), getLaunchOptions());
        rootView.addView(reactRootView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.meituan.android.mrn.utils.ContainerUtils.setCurrentContainer(this);
    }

    /** The view the page is shown in (null before onCreate). */
    public ViewGroup getRootView() {
        return rootView;
    }

    public MRNContainer2 getMRNContainer() {
        return mrnContainer;
    }

    @Override
    public String getBundleName() {
        MRNRouter router = new MRNRouter(getIntent() == null ? null : getIntent().getData());
        return router.getBiz() == null ? null : router.getBundleName();
    }

    @Override
    public String getMainComponentName() {
        return new MRNRouter(getIntent() == null ? null : getIntent().getData()).getComponent();
    }

    @Override
    public Bundle getLaunchOptions() {
        return getIntent() == null ? null : getIntent().getExtras();
    }

    @Override
    public ReactRootView getReactRootView() {
        return reactRootView;
    }
}

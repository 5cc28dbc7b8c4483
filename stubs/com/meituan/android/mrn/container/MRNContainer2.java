// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.container): the delegate behind an MRN page
// (its activity, container, route and engine instance).
package com.meituan.android.mrn.container;

import android.app.Activity;

import com.meituan.android.mrn.engine.MRNEngineInstance;
import com.meituan.android.mrn.router.MRNRouter;

public class MRNContainer2 {
    private final Activity activity;
    private final MRNContainer container;
    private final MRNRouter router;
    private final int pageId;
    private MRNEngineInstance engineInstance;

    public MRNContainer2(Activity activity, MRNContainer container, MRNRouter router, int pageId) {
        this.activity = activity;
        this.container = container;
        this.router = router;
        this.pageId = pageId;
    }

    public Activity getActivity() {
        return activity;
    }

    public MRNContainer getContainer() {
        return container;
    }

    public MRNRouter getRouter() {
        return router;
    }

    public int getPageId() {
        return pageId;
    }

    public String getBundleName() {
        return container != null ? container.getBundleName() : (router != null ? router.getBundleName() : null);
    }

    public String getMainComponentName() {
        return container != null ? container.getMainComponentName() : (router != null ? router.getComponent() : null);
    }

    public void setEngineInstance(MRNEngineInstance instance) {
        this.engineInstance = instance;
    }

    /** The engine running the page, or null while none does. */
    public MRNEngineInstance getEngineInstance() {
        return engineInstance;
    }

    public MRNEngineInstance getMRNInstance() {
        return engineInstance;
    }

    /** The fragment hosting the page; null, pages here are activity pages. */
    public MRNFragment getHostFragment() {
        return null;
    }
}

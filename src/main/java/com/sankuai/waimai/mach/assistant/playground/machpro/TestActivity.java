/*
 * Test screen that shows one MachPro bundle. It builds a FrameLayout in code, gives it an id, and
 * adds a container fragment whose arguments carry the fixed bundle name mach_pro_waimai_test_demo.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.R;
import com.sankuai.waimai.machpro.container.MPContainerFragment;

public class TestActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout container;

    /**
     * Adds no behaviour of its own beyond the patch check: onCreate passes straight through to
     * MPContainerFragment.
     */
    public static class TestFragment extends MPContainerFragment {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCreate(@Nullable Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 4507809)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 4507809);
                return;
            }
            super.onCreate(bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4003641)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4003641);
            return;
        }
        super.onCreate(bundle);
        FrameLayout frameLayout = new FrameLayout(this);
        this.container = frameLayout;
        setContentView(frameLayout);
        FrameLayout containerView = this.container;
        // A fragment transaction needs a view id to add into, so the code-built layout reuses an
        // existing resource id as its own.
        int containerId = R.id.mach_image_loader_trancaction_key;
        containerView.setId(containerId);
        TestFragment testFragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString("bundle_name", "mach_pro_waimai_test_demo");
        // Arguments are attached before the transaction, while the fragment is not yet added.
        testFragment.setArguments(args);
        // commit schedules the transaction, so the fragment is attached and created after this
        // method returns, not during it.
        getSupportFragmentManager().beginTransaction().add(containerId, testFragment).commit();
    }
}

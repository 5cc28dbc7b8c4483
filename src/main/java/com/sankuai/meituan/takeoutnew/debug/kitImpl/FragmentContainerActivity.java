/*
 * Hosts a single fragment whose class name arrives in the "fragment" intent extra. onCreate
 * applies window settings, sets the container layout, creates the fragment by reflection, passes
 * it all intent extras as arguments, and places it in the container. A missing or empty name
 * finishes the activity at once. Activity results are forwarded to every fragment the support
 * manager holds.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;
import com.sankuai.meituan.takeoutnew.debug.utils.ReflectUtil;

public class FragmentContainerActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] args = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6911593)) {
            PatchProxy.accessDispatch(args, this, redirect, 6911593);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Every fragment in the support manager gets the result, whichever fragment started the
        // request.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8652058)) {
            PatchProxy.accessDispatch(args, this, redirect, 8652058);
            return;
        }
        // Window settings are applied before super.onCreate and setContentView run.
        DevSettingActivity.applyWindow(this, true, true);
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_fragment_container);
        // The extra must hold a fully qualified class name, since Class.forName resolves it as
        // given.
        String stringExtra = getIntent().getStringExtra("fragment");
        Bundle extras = getIntent().getExtras();
        if (TextUtils.isEmpty(stringExtra)) {
            finish();
            return;
        }
        try {
            Fragment fragment = (Fragment) ReflectUtil.createInstance(Class.forName(stringExtra));
            // The whole extras bundle, including the "fragment" entry itself, becomes the
            // fragment's arguments.
            fragment.setArguments(extras);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(DebugViewIds.fragment_container, fragment);
            transaction.commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens a given Fragment class full screen by starting FragmentContainerActivity with the class's
 * fully qualified name in the "fragment" extra; the debug kits call it to show their pages.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;

/**
 * Fragment启动器
 *
 */
public class FragmentLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends Fragment> void startFragment(Context context, Class<T> fragment) {
        if (PatchProxy.isSupport(new Object[]{context, fragment}, null, changeQuickRedirect, 1501661)) {
            PatchProxy.accessDispatch(new Object[]{context, fragment}, null, changeQuickRedirect, 1501661);
            return;
        }
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        // Only getName() travels in the intent, so no fragment arguments are passed along with it.
        intent.putExtra("fragment", fragment.getName());
        context.startActivity(intent);
    }

}

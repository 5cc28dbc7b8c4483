/*
 * Opens the MRN debug loader screen by default: before the base activity starts, the launch
 * intent's data gets the mrn_biz, mrn_entry and mrn_component query parameters that point at the
 * mrndebug_load component, unless all three are already present.
 */
package com.meituan.android.mrn.debug;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevLoadActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void addDefaultMrnParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12546805)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12546805);
            return;
        }
        Uri data = getIntent().getData();
        // Intents that already name a bundle are left as they are; all others open the debug loader.
        if (data != null && data.getQueryParameter("mrn_biz") != null && data.getQueryParameter("mrn_entry") != null && data.getQueryParameter("mrn_component") != null) {
            return;
        }
        if (data == null) {
            // With no data at all, a bare internal URI serves as the base so the three parameters
            // can still be attached.
            data = Uri.parse("mrn_internal://mrn/mrn");
        }
        // If only some of the three are already present, all three are still appended, so a name
        // can appear twice in the query.
        Uri.Builder buildUpon = data.buildUpon();
        buildUpon.appendQueryParameter("mrn_biz", "mrn");
        buildUpon.appendQueryParameter("mrn_entry", "mrn-debug");
        buildUpon.appendQueryParameter("mrn_component", "mrndebug_load");
        getIntent().setData(buildUpon.build());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13052661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13052661);
            return;
        }
        // Must come before super.onCreate so the rewritten data is already in the intent when the
        // base activity's onCreate runs.
        addDefaultMrnParams();
        super.onCreate(bundle);
    }
}

/*
 * Pairs an activity, held only through a weak reference, with a string tag, so holding the pair
 * does not by itself keep the activity reachable.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ActivityTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Activity> activityRef;
    public String tag;

    public ActivityTag(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy reports support for this constructor, it runs the dispatched body
        // and returns early, which leaves both activityRef and tag null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12942444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12942444);
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        this.tag = str;
    }
}

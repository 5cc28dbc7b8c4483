// Stand-in for the privacy-compliance SDK (com.meituan.android.privacy.interfaces): answers whether the app runs in
// privacy (reduced) mode.
package com.meituan.android.privacy.interfaces;

import android.content.Context;

public interface IPermissionGuard {
    boolean isPrivacyMode(Context context);
}

// Stand-in for the app-upgrade SDK (com.meituan.android.upgrade): options for the upgrade dialog.
package com.meituan.android.upgrade;

public class g {
}

// Stand-in for the MRN SDK's page container: the React Native engine cannot run on this JVM, so the
// container only keeps the bundle, component and launch options it is given and shows which page it holds.
package com.meituan.android.mrn.container;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MRNRootView extends FrameLayout {
    public final String biz;
    public final String entry;
    public final String component;
    public final Bundle launchOptions;

    public MRNRootView(Context context, String biz, String entry, String component, Bundle launchOptions) {
        super(context);
        this.biz = biz;
        this.entry = entry;
        this.component = component;
        this.launchOptions = launchOptions;
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("rn_" + biz + "_" + entry + " / " + component);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getBundleName() {
        return "rn_" + biz + "_" + entry;
    }
}

/*
 * Shows the env URL editor fragment full-screen in this activity's content view.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts SwitchTestEnvFragment, the module URL editor of the test env switch. The fragment reads
 * the optional "envId" extra of this activity's intent.
 */
public class TestEnvListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("API调试界面");
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SwitchTestEnvFragment())
                    .commit();
        }
    }
}

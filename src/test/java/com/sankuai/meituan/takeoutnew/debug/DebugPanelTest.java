/*
 * Checks that tapping the "环境切换" row of the built-in panel starts FragmentContainerActivity with
 * SwitchEnvFragment's class name in the "fragment" extra. The class does not extend
 * DebugKitTestBase, so no static reset runs around it, and it repeats the climb to the clickable
 * view inline.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.switchenv.SwitchEnvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug build's panel lists the tools registered for its tool list, and a tool opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {


    @Test
    public void registeredToolOpensItsPage() {
        DevSettingActivity activity = DebugKitTestBase.openPanel();
        View row = DebugKitTestBase.findText(activity.getWindow().getDecorView(), "环境切换");
        assertNotNull(row);
        // Climbs to the view that holds the click listener, as tap does, but does not idle
        // afterwards; the started intent is read straight after performClick.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SwitchEnvFragment.class.getName(), next.getStringExtra("fragment"));
    }
}

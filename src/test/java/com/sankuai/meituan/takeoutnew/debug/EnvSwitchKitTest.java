/*
 * Exercises SwitchEnvFragment inside its host FragmentContainerActivity. openEnvSwitcher taps the
 * panel row and builds the host from the intent that tap started; choose clicks an item of the
 * latest AlertDialog. Results are read from EnvManager's statics, DebugStorage, MrnUpdateUtil and
 * the next started intent. The URL-editor tests drive TestEnvListActivity and
 * TestEnvEditUrlActivity by hand: they hand the editor's result back with receiveResult and pause
 * the list. They then clear EnvManager.envTable so that getTestUrl has to read from storage.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.sankuai.health.doctor.R;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.switchtestenv.TestEnvEditUrlActivity;
import com.sankuai.meituan.switchtestenv.TestEnvListActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;
import com.sankuai.meituan.takeoutnew.debug.utils.MrnUpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Panel → "环境切换" → SwitchEnvFragment: the API env dialog, the one-key Test/Prod switch, and
 * the "API调试界面" row that opens the test-env URL editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitchKitTest extends DebugKitTestBase {

    /**
     * Robolectric records a started intent but does not launch it, so the intent is taken with
     * nextStarted and built here; the fragment's views exist once setup returns.
     */
    private FragmentContainerActivity openEnvSwitcher() {
        tap(openPanel().getWindow().getDecorView(), "环境切换");
        Intent page = nextStarted();
        return Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
    }

    /**
     * The index counts from the dialog's first item; idle then runs the work the click posted,
     * such as the env change, toasts or a restart.
     */
    private static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    @Test
    public void apiEnvChosenInDialogBecomesCurrentAndAppRestarts() {
        FragmentContainerActivity page = openEnvSwitcher();
        // Prod is the starting env because the setup step cleared EnvManager and attached it
        // afresh.
        assertEquals(EnvManager.ENV_PROD, EnvManager.getCurrentEnvId());
        tap(page.getWindow().getDecorView(), "API环境(更新会重启)");
        choose(1); // the env list is Prod, Test
        assertEquals(EnvManager.ENV_TEST, EnvManager.getCurrentEnvId());
        // The host's onEnvSwitched restarts the app as a fresh task.
        Intent restart = nextStarted();
        // Masks the flags to check only that FLAG_ACTIVITY_CLEAR_TASK is among them; other flags
        // may be set as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void oneKeySwitchSetsTestThenProd() {
        FragmentContainerActivity page = openEnvSwitcher();
        tap(page.getWindow().getDecorView(), "一键切换");
        choose(0);
        // Item 0 sets env id 1002, clears the product channel and stores mach_debug as true; the
        // false default in the check proves the key was written. Item 1 in the second round gives
        // 1000, the product channel and a stored false; there the default is true, so the key must
        // be written false, not removed.
        assertEquals(1002, EnvManager.getCurrentEnvId());
        assertFalse(MrnUpdateUtil.isProductChannel(page));
        assertTrue(DebugStorage.getBoolean(page, "mach_debug", false));

        tap(page.getWindow().getDecorView(), "一键切换");
        choose(1);
        assertEquals(1000, EnvManager.getCurrentEnvId());
        assertTrue(MrnUpdateUtil.isProductChannel(page));
        assertFalse(DebugStorage.getBoolean(page, "mach_debug", true));
    }

    @Test
    public void editedTestUrlIsSavedOnPauseAndUsedByGetTestUrl() {
        // The app has asked for this host once, so the editor lists it.
        String prod = "https://api.example/doctor/";
        EnvManager.getTestUrl(RuntimeEnvironment.getApplication(), prod);

        FragmentContainerActivity page = openEnvSwitcher();
        tap(page.getWindow().getDecorView(), "API调试界面");
        Intent editorIntent = nextStarted();
        assertEquals(TestEnvListActivity.class.getName(), editorIntent.getComponent().getClassName());
        ActivityController<TestEnvListActivity> list = Robolectric.buildActivity(TestEnvListActivity.class, editorIntent).setup();
        idle();

        // Row 0 is the one host registered in this test; its editurl view starts the edit screen
        // with that host in the "url" extra.
        ListView rows = list.get().findViewById(R.id.list);
        rows.getChildAt(0).findViewById(R.id.editurl).performClick();
        Intent editIntent = nextStarted();
        assertEquals(prod, editIntent.getStringExtra("url"));
        TestEnvEditUrlActivity edit = Robolectric.buildActivity(TestEnvEditUrlActivity.class, editIntent).setup().get();
        edit.urlEdit.setText("http://test.api.example/doctor/");
        tap(edit.getWindow().getDecorView(), "保存");
        // Robolectric does not pass results between activities built by hand, so receiveResult
        // feeds the editor's result code and intent to the list. Without it the list would never
        // see the edited URL.
        shadowOf(list.get()).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // Pausing the list is what stores the edit; clearing envTable afterwards leaves getTestUrl
        // nothing cached, so it has to read the stored value.
        list.pause();
        // Read back from storage, as a fresh process would.
        EnvManager.envTable.clear();
        assertEquals("http://test.api.example/doctor/", EnvManager.getTestUrl(RuntimeEnvironment.getApplication(), prod));
    }

    @Test
    public void oneKeyToTheCurrentEnvOnlyHintsRestart() {
        FragmentContainerActivity page = openEnvSwitcher();
        tap(page.getWindow().getDecorView(), "一键切换");
        choose(1); // Prod, already current
        assertEquals(EnvManager.ENV_PROD, EnvManager.getCurrentEnvId());
        assertEquals("设置成功，建议重启！", ShadowToast.getTextOfLatestToast());
        // Choosing the env that is already current only shows the toast; no restart intent is
        // started.
        assertNull(nextStarted());
    }

    @Test
    public void urlEditorLeftWithBackKeepsTheUrl() {
        String prod = "https://api.example/doctor/";
        EnvManager.getTestUrl(RuntimeEnvironment.getApplication(), prod);
        FragmentContainerActivity page = openEnvSwitcher();
        tap(page.getWindow().getDecorView(), "API调试界面");
        Intent editorIntent = nextStarted();
        ActivityController<TestEnvListActivity> list = Robolectric.buildActivity(TestEnvListActivity.class, editorIntent).setup();
        idle();
        ((ListView) list.get().findViewById(R.id.list)).getChildAt(0).findViewById(R.id.editurl).performClick();
        Intent editIntent = nextStarted();
        TestEnvEditUrlActivity edit = Robolectric.buildActivity(TestEnvEditUrlActivity.class, editIntent).setup().get();
        edit.urlEdit.setText("http://typed.but.not.saved/");
        // Back still hands the editor's result to the list, but the check shows the typed URL is
        // not stored: getTestUrl returns prod unchanged.
        edit.onBackPressed();
        shadowOf(list.get()).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        list.pause();
        EnvManager.envTable.clear();
        assertEquals(prod, EnvManager.getTestUrl(RuntimeEnvironment.getApplication(), prod));
    }
}

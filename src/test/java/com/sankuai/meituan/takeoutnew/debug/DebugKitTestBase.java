/*
 * Gives the debug-kit Robolectric tests their shared steps. Every test starts and ends by clearing
 * the static state of EnvManager, QRCodeScanManager and FloatManagerRegistry, because those
 * statics outlive a single test. Tests open DevSettingActivity with openPanel, which polls through
 * waitFor until an expected text appears. They then drive it with tap, which finds a TextView by
 * its exact text and climbs to the ancestor that holds the click listener. Some answers come from
 * server threads, so waitFor and waitForToast mix main-looper idling with real sleeps, while idle
 * only moves Robolectric's clock.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatManagerRegistry;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan.QRCodeScanManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the debug-kit tests: open the panel, tap a tool by its title, and reset the
 * kit's static state, which Robolectric keeps between tests of one class loader.
 */
// A tall screen, so the panel lays out its whole tool list.
@Config(qualifiers = "w360dp-h3000dp")
public abstract class DebugKitTestBase {

    /**
     * The app start of this test has already run; what it set up for the debug kit is kept, the
     * rest is cleared as a fresh process would have it.
     */
    @Before
    public void freshProcessState() {
        // The reset has to come before attach, so that attach sees an empty table and no current
        // env id rather than what the previous test left behind.
        resetEnvManager();
        EnvManager.attach(RuntimeEnvironment.getApplication());
        QRCodeScanManager.instance = null;
    }

    /**
     * After each test the singletons are nulled again; FloatManagerRegistry is cleared only here,
     * not before the test.
     */
    @After
    public void resetStatics() {
        resetEnvManager();
        QRCodeScanManager.instance = null;
        FloatManagerRegistry.instance = null;
    }

    /**
     * Empties every static of EnvManager that a test can change, so the next attach and
     * getCurrentEnvId start from nothing; loadedEnvId goes back to 0.
     */
    public static void resetEnvManager() {
        EnvManager.appContext = null;
        EnvManager.currentEnvId = null;
        EnvManager.envTable.clear();
        EnvManager.defaultEnvs.clear();
        EnvManager.loadedEnvId = 0;
        EnvManager.listeners.clear();
    }

    /**
     * Searches depth-first in child order and returns the first match, or null when the subtree
     * has none. A view matches only when it is a TextView whose whole text equals text;
     * contentEquals compares styled text by its characters.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        // The label is often not the clickable view itself, so the walk goes up the parents until
        // it reaches the view that has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void idle() {
        // Moves Robolectric's paused main looper 500 ms forward and runs every task posted or due
        // in that span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The debug panel with its built-in tool list (no tool list server here). */
    public static DevSettingActivity openPanel() {
        // The built-in list is recognised by its "基础工具" heading, which does not appear when a
        // server list replaces it.
        return openPanel("基础工具");
    }

    /** The debug panel once it shows the text (the tool list request runs on its own thread). */
    public static DevSettingActivity openPanel(String text) {
        // setup() takes the activity through create, start, resume and visible, so its decor view
        // exists before waitFor searches it.
        DevSettingActivity panel = Robolectric.buildActivity(DevSettingActivity.class).setup().get();
        waitFor(panel.getWindow().getDecorView(), text);
        return panel;
    }

    /**
     * Runs the main looper (and waits in real time, for answers from servers) until the text shows.
     * Thread.sleep, as SystemClock.sleep here only moves Robolectric's clock on.
     */
    public static void waitFor(View root, String text) {
        // Runs at most 500 rounds of 20 ms looper time plus a 20 ms real sleep, about 10 s of wall
        // time. It returns without failing on timeout, so a text that never appears is caught by
        // the caller's later assertions.
        for (int i = 0; i < 500 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper (and waits in real time) until the latest toast says text. */
    public static void waitForToast(String text) throws InterruptedException {
        // Runs up to 250 rounds, each a 20 ms sleep and then a 500 ms idle; the final assertEquals
        // reports the last toast seen if the wanted one never came.
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** As a developer does in the env switch: test env, the host's URL (prod) set to baseUrl. */
    public static void pointHostAt(Context context, String prod, String baseUrl) {
        AppFlowTestBase.pointHostAt(context, prod, baseUrl);
    }

    /**
     * Takes and removes the next intent that any activity of the application started, or returns
     * null. Each call consumes one intent, so tests read them in the order they were started.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

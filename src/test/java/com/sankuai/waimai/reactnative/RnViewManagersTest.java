package com.sankuai.waimai.reactnative;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.health.doctor.bridge.common.SGMRNCommonConfigProvider;
import com.sankuai.waimai.reactnative.pullrefresh.WMPullRefreshLayout;
import com.sankuai.waimai.reactnative.pullrefresh.WMPullRefreshManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The view managers the app's MRN config hands over, as the RN host uses them: makes an element's
 * view, adds its children, sets props and reads the events sent to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
public class RnViewManagersTest {
    private ReactApplicationContext reactContext;
    private ThemedReactContext themed;

    @Before
    public void setUp() {
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        themed = new ThemedReactContext(reactContext, RuntimeEnvironment.getApplication());
    }

    private ViewManager manager(String name) {
        List<ViewManager> managers = new SGMRNCommonConfigProvider().d().get(0).createViewManagers(reactContext);
        for (ViewManager manager : managers) {
            if (name.equals(manager.getName())) {
                return manager;
            }
        }
        throw new AssertionError("no view manager " + name);
    }

    private WMPullRefreshLayout pullRefreshView(WMPullRefreshManager manager, View content) {
        WMPullRefreshLayout view = manager.createView(themed);
        view.setId(7);
        manager.addView(view, content, 0);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        return view;
    }

    private static void drag(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int refreshEvents() {
        int events = 0;
        for (ReactContext.JSCall call : reactContext.getJSCalls()) {
            if ("receiveEvent".equals(call.method) && "onRefresh".equals(call.args.get(1)) && call.args.get(0).equals(7)) {
                events++;
            }
        }
        return events;
    }

    @Test
    public void pullPastRefreshOffsetRefreshesUntilPropTurnsFalse() {
        WMPullRefreshManager manager = (WMPullRefreshManager) manager("WMPullRefreshView");
        View content = new View(themed);
        WMPullRefreshLayout view = pullRefreshView(manager, content);
        drag(view, 400);
        assertEquals(3, view.logic.getState());
        assertEquals(view.getRefreshOffset(), view.getCurrentOffset());
        assertEquals(view.getRefreshOffset(), (int) content.getTranslationY());
        assertEquals(1, refreshEvents());

        manager.setRefreshing(view, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, view.logic.getState());
        assertEquals(0, (int) content.getTranslationY());
        assertTrue(view.contentTouchable);
    }

    @Test
    public void shortPullGoesBackWithoutRefresh() {
        WMPullRefreshManager manager = (WMPullRefreshManager) manager("WMPullRefreshView");
        View content = new View(themed);
        WMPullRefreshLayout view = pullRefreshView(manager, content);
        drag(view, 60);
        assertEquals(0, view.logic.getState());
        assertEquals(0, view.getCurrentOffset());
        assertEquals(0, refreshEvents());
    }
}

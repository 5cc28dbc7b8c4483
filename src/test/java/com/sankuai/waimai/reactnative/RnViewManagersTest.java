/*
 * Drives the pull-to-refresh and dynamic-tag view managers the way the React Native host does.
 * Each manager is looked up by name among those the MRN config creates. The test builds its view,
 * adds a child, sets props, then measures and lays it out. Touches are dispatched and the looper
 * is advanced so animations finish. Results are read from the view's fields and from the JS calls
 * recorded on the shared ReactApplicationContext. Events are matched to a view by the id set on
 * it: 7 for pull-refresh, 9 for tags.
 */
package com.sankuai.waimai.reactnative;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.x;
import com.sankuai.health.doctor.bridge.common.SGMRNCommonConfigProvider;
import com.sankuai.waimai.reactnative.pullrefresh.WMPullRefreshLayout;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ListTag;
import com.sankuai.waimai.reactnative.pullrefresh.WMPullRefreshManager;
import com.sankuai.waimai.reactnative.tag.WMRNDynamicTagView;
import com.sankuai.waimai.reactnative.tag.WMRNDynamicTagViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The view managers the app's MRN config hands over, as the RN host uses them: makes an element's
 * view, adds its children, sets props and reads the events sent to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
public class RnViewManagersTest {
    /**
     * Created fresh before each test, so the recorded JS calls start empty every time.
     */
    private ReactApplicationContext reactContext;
    private ThemedReactContext themed;

    @Before
    public void setUp() {
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        themed = new ThemedReactContext(reactContext, RuntimeEnvironment.getApplication());
    }

    private ViewManager manager(String name) {
        // Takes the first package the provider's d() returns and scans its managers by getName().
        // A missing name fails the test with an AssertionError instead of returning null.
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
        // The id is the target tag checked in refreshEvents.
        view.setId(7);
        manager.addView(view, content, 0);
        // Exact 400 x 800 measure and layout, so offsets are computed against a real height before
        // any touch.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        return view;
    }

    private static void drag(View view, float distance) {
        pullAndRelease(view, distance);
        // One second of fake time lets the settle or refresh animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** One pull and release, leaving any animation it starts running. */
    private static void pullAndRelease(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        // All three events share the same down time. The finger moves straight down from y=10 to
        // y=10+distance at x=100, then lifts there.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    private int refreshEvents() {
        int events = 0;
        for (ReactContext.JSCall call : reactContext.getJSCalls()) {
            // args[0].equals(7) compares against a boxed Integer, so a target id reported as
            // another numeric type would not be counted.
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
        // A pull of 400 px passes the refresh offset. The layout holds in state 3, with both its
        // offset and the content's translation at the refresh offset, and sends one onRefresh.
        assertEquals(3, view.logic.getState());
        assertEquals(view.getRefreshOffset(), view.getCurrentOffset());
        assertEquals(view.getRefreshOffset(), (int) content.getTranslationY());
        assertEquals(1, refreshEvents());

        // Clearing the refreshing prop is what returns the layout to state 0, with the content
        // back at 0 and touchable again.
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
        // 60 px is short of the refresh offset, so the release animates back to 0 and sends no
        // event.
        drag(view, 60);
        assertEquals(0, view.logic.getState());
        assertEquals(0, view.getCurrentOffset());
        assertEquals(0, refreshEvents());
    }

    // Released past the refresh offset, then pulled again short of it and released before settling: no refresh.
    @Test
    public void pullBackShortBeforeSettlingDoesNotRefresh() {
        WMPullRefreshManager manager = (WMPullRefreshManager) manager("WMPullRefreshView");
        View content = new View(themed);
        WMPullRefreshLayout view = pullRefreshView(manager, content);
        // The first release is not settled: its animation is still pending when the second, short
        // pull starts. That pull's release decides the outcome.
        pullAndRelease(view, 400);
        drag(view, 60);
        assertEquals(0, refreshEvents());
        assertEquals(0, view.logic.getState());
        assertEquals(0, (int) content.getTranslationY());
        assertTrue(view.contentTouchable);
    }

    private static WritableMap tag(String text, String background, double height) {
        WritableMap tag = Arguments.createMap();
        tag.putString("text", text);
        tag.putDouble("fontSize", 10);
        tag.putString("backgroundColor", background);
        // The ARGB colour goes in as a double, the number type a WritableMap offers.
        tag.putDouble("textColor", 0xFFFF6600L);
        tag.putDouble("borderRadius", 2);
        tag.putDouble("height", height);
        return tag;
    }

    /**
     * Three tags with heights 16, 20 and 16, item spacing 4, line spacing 3, and the given
     * maxLines.
     */
    private WMRNDynamicTagView tagView(WMRNDynamicTagViewManager manager, int maxLines) {
        WMRNDynamicTagView view = manager.createView(themed);
        view.setId(9);
        WritableArray tags = Arguments.createArray();
        tags.pushMap(tag("满30减5", "#FFF0E6", 16));
        tags.pushMap(tag("新客立减", "#E6F7FF", 20));
        tags.pushMap(tag("免配送费", "#F0F0F0", 16));
        manager.setTags(view, tags);
        manager.setItemSpacing(view, 4);
        manager.setLineSpacing(view, 3);
        manager.setMaxLines(view, maxLines);
        // Wide enough for the first two tags in a row, as laid out with no width limit.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The first, unbounded measure places every tag in one row. The second tag's x plus its
        // width, plus 1, is just wide enough for two tags, so the exact second measure must wrap
        // the third.
        int width = view.items.get(1).position.first + view.items.get(1).offset.first + 1;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        // Height is kept at least 1, because Bitmap.createBitmap rejects a zero dimension.
        view.draw(new Canvas(Bitmap.createBitmap(width, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void tagsWrapIntoRowsAndReportTaps() {
        WMRNDynamicTagViewManager manager = (WMRNDynamicTagViewManager) manager("WMRNDynamicTagView");
        // With maxLines 0 all three tags are kept, so 0 imposes no limit here.
        WMRNDynamicTagView view = tagView(manager, 0);
        assertEquals(3, view.items.size());
        ListTag second = view.items.get(1);
        ListTag third = view.items.get(2);
        int spacing = (int) x.g(4);
        // The second tag starts one item spacing after the first tag's width.
        assertEquals(view.items.get(0).offset.first + spacing, second.position.first);
        assertEquals(0, second.position.second);
        // The third goes to the next row, under the taller tag of the first.
        assertEquals(0, third.position.first);
        // The row height follows the taller 20 tag, then one line spacing: y = x.g(20) + x.g(3).
        assertEquals((int) x.g(20) + (int) x.g(3), third.position.second);
        // The view's height ends at the bottom of the last row.
        assertEquals(third.position.second + third.offset.second, view.getMeasuredHeight());
        // Drawn by one renderer a tag.
        assertEquals(3, view.drawItems.size());

        long now = SystemClock.uptimeMillis();
        float tapX = second.position.first + 2;
        // A down inside the second tag at y=3 is consumed, and the up completes the tap.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tapX, 3, 0)));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tapX, 3, 0));
        // The tap is the first JS call recorded in this test. Its index is sent as the string "1",
        // together with the tag's text.
        ReactContext.JSCall call = reactContext.getJSCalls().get(0);
        assertEquals("onTagClick", call.args.get(1));
        assertEquals("1", ((WritableMap) call.args.get(2)).getString("index"));
        assertEquals("新客立减", ((WritableMap) call.args.get(2)).getString("text"));

        // A tap beside the tags is not taken.
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, view.getWidth() - 1, third.position.second + 2, 0)));
    }

    @Test
    public void maxLinesDropsTagsBeyondIt() {
        WMRNDynamicTagView view = tagView((WMRNDynamicTagViewManager) manager("WMRNDynamicTagView"), 1);
        // maxLines 1 keeps only the two tags of the first row, and the height shrinks to that
        // row's 20 height.
        assertEquals(2, view.items.size());
        assertEquals((int) x.g(20), view.getMeasuredHeight());
    }
}

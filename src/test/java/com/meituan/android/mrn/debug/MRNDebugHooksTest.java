/*
 * Starts the app and checks that the debug manager initialized. It then builds an MRN page
 * activity one lifecycle step at a time and watches what the debug hooks put on its decor view.
 * Right after create, the decor holds the dev-kit button (also stored as a tag on the decor) and
 * one FmpOverlayView child. Once the page is visible and the looper idles, the overlay is gone but
 * the same button remains; after destroy the tag is cleared.
 */
package com.meituan.android.mrn.debug;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.meituan.android.mrn.MRNResourceIds;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.utils.MrnUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The MRN debug hooks in a debug build: the SDK loads MRNDebugManagerImpl by name at the app's
 * start, and an MRN page gets the "MRN" dev-kit button until it closes and the FMP overlay until
 * its first frame.
 */
@RunWith(RobolectricTestRunner.class)
public class MRNDebugHooksTest extends HandlersTestBase {

    /**
     * Counts only direct children of the decor, so an overlay nested deeper is not counted.
     */
    private static int fmpViews(ViewGroup decor) {
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            count += decor.getChildAt(i) instanceof FmpOverlayView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pageGetsDevKitUntilItClosesAndFmpViewUntilItsFirstFrame() {
        startApp();
        assertTrue(MRNDebugManager.sIsInitialized);

        Intent home = new Intent(Intent.ACTION_VIEW, MrnUris.buildHomeUri());
        // Only create runs here, so the checks below see the decor before the page's first frame.
        ActivityController<DoctorRnActivity> page = Robolectric.buildActivity(DoctorRnActivity.class, home).create();
        ViewGroup decor = (ViewGroup) page.get().getWindow().getDecorView();
        Button kit = (Button) decor.getTag(MRNResourceIds.mrn_dev_kit_tag_id);
        assertEquals("MRN", kit.getText().toString());
        assertSame(decor, kit.getParent());
        assertEquals(1, fmpViews(decor));

        // Starting, resuming and showing the page, then idling, lets its first frame pass, by
        // which time the overlay has to be removed.
        page.start().resume().visible();
        idle();
        assertEquals(0, fmpViews(decor));
        // The same button object stays tagged across resume, so it is not rebuilt.
        assertSame(kit, decor.getTag(MRNResourceIds.mrn_dev_kit_tag_id));

        page.pause().stop().destroy();
        // Destroy clears the tag that held the button.
        assertNull(decor.getTag(MRNResourceIds.mrn_dev_kit_tag_id));
    }
}

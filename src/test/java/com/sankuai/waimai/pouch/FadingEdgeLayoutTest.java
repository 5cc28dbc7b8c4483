/*
 * Checks that a FadingEdgeLayout's fade bands are measured in pixels. The default band is 20 dp
 * converted once with the display density. An explicit size is used as given, up to the view's own
 * size. The band rectangles are read after a draw.
 */
package com.sankuai.waimai.pouch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sankuai.waimai.pouch.mach.fading.FadingEdgeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The fade bands of a FadingEdgeLayout keep their size in pixels, whatever the view's size. */
@RunWith(RobolectricTestRunner.class)
public class FadingEdgeLayoutTest {

    @Test
    public void defaultAndSetFadeSizesArePixelBands() {
        FadingEdgeLayout layout = new FadingEdgeLayout(RuntimeEnvironment.getApplication());
        float density = layout.getResources().getDisplayMetrics().density;
        layout.setFadingEdges(true, true, false, false);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 400);
        // The band rectangles are read after draw, so one draw follows each size change.
        layout.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // Default band: 20 dp cast to int, for example 20 px at density 1.0 or 40 px at 2.0.
        assertEquals((int) (20 * density), layout.topRect.height());
        assertEquals((int) (20 * density), layout.leftRect.width());

        // The arguments feed top, left, bottom, right, as the asserts show.
        layout.setFadeSizes(50, 500, 0, 0);
        layout.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(50, layout.topRect.height());
        // The requested 500 px left band stops at the view's 400 px width.
        assertEquals(400, layout.leftRect.width());
    }
}

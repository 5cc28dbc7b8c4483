/*
 * Builds the dev-load activity with three kinds of intent and reads back the intent it ends up
 * with. With no data, the intent gets the full debug-loader URI, with the debug bundle and the
 * load component. A URI that already names a component is kept unchanged and that component is
 * used. A URI with only other parameters keeps them and gains the loader's parameters.
 */
package com.meituan.android.mrn.debug;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The MRN dev-load screen opens the debug loader page unless its intent already names a page.
 */
@RunWith(RobolectricTestRunner.class)
public class MRNDevLoadActivityTest {

    @Test
    public void withoutPageOpensDebugLoader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevLoadActivity.class);
        // setup takes the activity through create, start, resume and visible, so any rewriting of
        // the intent done in those steps shows in getIntent.
        MRNDevLoadActivity screen = Robolectric.buildActivity(MRNDevLoadActivity.class, intent).setup().get();
        assertEquals("mrn_internal://mrn/mrn?mrn_biz=mrn&mrn_entry=mrn-debug&mrn_component=mrndebug_load",
                screen.getIntent().getDataString());
        assertEquals("mrndebug_load", screen.getMainComponentName());
        assertEquals("rn_mrn_mrn-debug", screen.getBundleName());
    }

    @Test
    public void namedPageIsKept() {
        Uri page = Uri.parse("mrn_internal://mrn/mrn?mrn_biz=health&mrn_entry=doctor&mrn_component=home");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevLoadActivity.class).setData(page);
        MRNDevLoadActivity screen = Robolectric.buildActivity(MRNDevLoadActivity.class, intent).setup().get();
        // Compared for equality with the given Uri, so not even the order of its parameters may
        // change.
        assertEquals(page, screen.getIntent().getData());
        assertEquals("home", screen.getMainComponentName());
    }

    @Test
    public void otherDataGetsDebugLoaderParams() {
        Uri data = Uri.parse("mrn_internal://mrn/mrn?debugTarget=x");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevLoadActivity.class).setData(data);
        MRNDevLoadActivity screen = Robolectric.buildActivity(MRNDevLoadActivity.class, intent).setup().get();
        Uri rewritten = screen.getIntent().getData();
        // The caller's own parameter survives next to the component the rewrite added.
        assertEquals("x", rewritten.getQueryParameter("debugTarget"));
        assertEquals("mrndebug_load", rewritten.getQueryParameter("mrn_component"));
    }
}

/*
 * Boots the application through startApp(), which comes from HandlersTestBase, then checks what
 * startup recorded. f.firedStages() must include both "appAttach" and "appCreate", and every
 * listed init id must map to "done" in InitScheduler.results(), whose key order is read as run
 * order. The second test needs no startup: it finds the provider by authority through the package
 * manager, then has FileProvider map a file under getFilesDir() to a content URI. Both tests use
 * the inherited app field.
 */
package com.talmetia.android.wrapper;

import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.meituan.android.mmpaas.InitScheduler;
import com.meituan.android.mmpaas.f;
import com.meituan.android.mrn.engine.x;
import com.sankuai.health.doctor.HandlersTestBase;
import com.talmetia.android.wrapper.mrn.MrnConfig;
import com.talmetia.android.wrapper.update.UpdateFileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 11: the talmetia adapters' @Init methods run at the stages MainApplication fires, and the
 * update SDK's file provider is declared in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterStagesTest extends HandlersTestBase {

    @Test
    public void appStagesRunTheAdapterInits() {
        startApp();
        assertTrue(f.firedStages().containsAll(Arrays.asList("appAttach", "appCreate")));
        Map<String, String> results = InitScheduler.results();
        for (String id : Arrays.asList("thread.init", "setup.arbiter", "logan.init", "msi.init", "setup.router",
                "statistics.init", "sniffer.init", "storage.mt", "medusa.init", "vivopush.init", "huaweipush.init",
                "mrn.setUp", "mrn.init", "update.init")) {
            // Passing the id as the message makes a failure name the init that did not finish; an
            // id that never ran gives null, which also fails.
            assertEquals(id, "done", results.get(id));
        }
        // The "appAttach" inits ran before the "appCreate" ones.
        List<String> order = new ArrayList<>(results.keySet());
        // Key order stands for run order, so this check holds only if results() keeps insertion
        // order; both ids were asserted present above, so neither indexOf gives -1.
        assertTrue(order.indexOf("thread.init") < order.indexOf("logan.init"));
        // mrn.setUp got both its builders' values: the app provider and the city source.
        assertTrue(x.a(app).getAppProvider() instanceof MrnConfig);
        assertEquals(-1L, x.a(app).getCityControl().a());
        assertTrue(x.isInitialized());
    }

    @Test
    public void updateFileProviderServesDownloadedPackages() {
        String authority = "com.sankuai.health.doctor.update.fileprovider";
        // resolveContentProvider gives null when no provider in the manifest has this authority,
        // so a missing declaration fails on provider.name with a NullPointerException rather than
        // the assertion.
        ProviderInfo provider = app.getPackageManager().resolveContentProvider(authority, 0);
        assertEquals(UpdateFileProvider.class.getName(), provider.name);
        Uri uri = FileProvider.getUriForFile(app, authority, new File(app.getFilesDir(), "update.apk"));
        assertEquals("content://" + authority + "/update_files/update.apk", uri.toString());
    }
}

package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Issue 11, item 1: what the debug kit locks and unlocks is what the bundle reports; locking one
 * version unlocks the other, and a locked bundle is not deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleLockTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MRNBundle install(String name, String version) throws Exception {
        File dir = folder.newFolder(name + "_" + version);
        MRNBundle bundle = new MRNBundle(name, version, 1, dir.getPath());
        MRNBundleManager.createInstance(RuntimeEnvironment.getApplication()).addBundle(bundle);
        return bundle;
    }

    @Test
    public void lockUnlockAndDeleteFollowTheDebugKit() throws Exception {
        MRNBundle v1 = install("rn_health_lock", "1.0.0");
        MRNBundle v2 = install("rn_health_lock", "2.0.0");
        DebugBundleManager kit = DebugBundleManager.getInstance(RuntimeEnvironment.getApplication());

        kit.setBundleLocked("rn_health_lock", "1.0.0", true);
        assertTrue(v1.isLocked());
        kit.setBundleLocked("rn_health_lock", "2.0.0", true);
        assertTrue(v2.isLocked());
        assertFalse(v1.isLocked());

        try {
            kit.deleteBundle(v2, false);
            fail("a locked bundle was deleted");
        } catch (Exception e) {
            assertEquals("此包被锁定，无法删除，请先解锁", e.getMessage());
        }
        assertTrue(new File(v2.getBundlePath()).exists());

        kit.setBundleLocked("rn_health_lock", "2.0.0", false);
        assertFalse(v2.isLocked());
        kit.deleteBundle(v2, false);
        assertNull(MRNBundleManager.sharedInstance().getBundle("rn_health_lock", "2.0.0"));
        assertFalse(new File(v2.getBundlePath()).exists());
    }
}

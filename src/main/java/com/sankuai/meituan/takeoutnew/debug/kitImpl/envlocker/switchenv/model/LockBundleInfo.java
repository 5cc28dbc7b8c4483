/*
 * Field-only holder for one bundle: its directory, int type and environment codes, template id,
 * version and an MRNBundle reference. @Keep keeps code shrinking from stripping or renaming the
 * fields.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model;

import android.support.annotation.Keep;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class LockBundleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bundleDir;
    public int bundleType;
    public int env;
    public MRNBundle mrnBundle;
    public String templateId;
    public String version;

}

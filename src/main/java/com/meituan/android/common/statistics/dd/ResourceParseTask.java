/*
 * Reads a downloaded device list as a JSON array of ids, and acts if the unionId appears in it. A
 * list whose bundle name contains the no-report prefix triggers DDManager.resetCache; any other
 * list triggers DDManager.markBundleLoaded.
 */
package com.meituan.android.common.statistics.dd;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.met.mercury.load.core.DDResource;

import java.io.File;

import org.json.JSONArray;

/**
* Description: DD任务解析类，加载DDresource
*/
public final class ResourceParseTask implements Runnable {

    public final DDManager manager;

    public final DDResource resource;

    public final String unionId;

    public final String bundleName;

    public final Context context;

    public ResourceParseTask(DDManager manager, DDResource resource, String unionId, String bundleName, Context context) {
        this.manager = manager;
        this.resource = resource;
        this.unionId = unionId;
        this.bundleName = bundleName;
        this.context = context;
    }

    @Override
    public final void run() {
        // Malformed JSON or a read failure throws into the empty catch below, so nothing is
        // changed.
        try {
            String fileName = this.resource.getLocalPath();
            // An empty path, file content or unionId ends the task without any action.
            if (!TextUtils.isEmpty(fileName)) {
                String content = AppUtils.readFile(new File(fileName));
                if (!TextUtils.isEmpty(content)) {
                    if (!TextUtils.isEmpty(this.unionId)) {
                        JSONArray blackIds = new JSONArray(content);
                        for (int i = 0; i < blackIds.length(); i++) {
                            // equals compares against the raw element, so only string elements can
                            // match; for example, ["a","b"] with unionId "b" matches at index 1.
                            if (this.unionId.equals(blackIds.get(i))) {
                                // Only the first match is acted on; the break ends the scan in
                                // both branches.
                                if (!TextUtils.isEmpty(this.bundleName) && this.bundleName.contains("lxdd_noreport_devices_android_")) {
                                    DDManager.resetCache(this.manager, this.context);
                                    break;
                                }
                                DDManager.markBundleLoaded(true);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}

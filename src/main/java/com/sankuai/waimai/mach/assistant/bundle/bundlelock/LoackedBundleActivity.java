/*
 * Shows one text row per entry of the dev settings' lock map in a ListView built in code, or a
 * single placeholder row when there is nothing to show.
 */
package com.sankuai.waimai.mach.assistant.bundle.bundlelock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bundle versions locked so far (template id, version, environment and folder).
 */
public class LoackedBundleActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        List<String> rows = new ArrayList<>();
        DevSettings settings = MachCommon.getInstance().getDevSettings();
        if (settings != null) {
            for (DevSettings.LockBundleInfo info : settings.lockBundleMap.values()) {
                rows.add(info.templateId + "@" + info.version + " [" + info.env + "]\n" + info.bundleDir);
            }
        }
        // This covers both a null DevSettings and an empty map, so the list is never blank.
        if (rows.isEmpty()) {
            rows.add("没有锁定的 Bundle");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}

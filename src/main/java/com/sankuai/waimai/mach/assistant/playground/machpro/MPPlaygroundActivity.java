/*
 * Shows a MachPro playground menu and wires its entries to actions. Three entries open the
 * capture, local-server and test activities. Another entry reopens the last page by passing the
 * URI stored under mach_pro/last_open_page to the router. The remaining entry flips the
 * mach_pro/display_tag preference and its label. At the end of onCreate the label is set from the
 * stored preference so the screen matches it on entry.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

public class MPPlaygroundActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AssistantLayouts.mach_pro_playground_layout);
        findViewById(AssistantViewIds.mach_pro_playground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MPPlaygroundActivity.this, MachProPlaygroundCaptureActivity.class);
                MPPlaygroundActivity.this.startActivity(intent);
            }
        });
        findViewById(AssistantViewIds.mach_pro_last_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string comes back when no page was ever stored; it is passed to the
                // router unchanged.
                String string = MachPrefs.getString(MPPlaygroundActivity.this, "mach_pro", "last_open_page", "");
                Router.startUri(new UriRequest(MPPlaygroundActivity.this, string));
            }
        });

        findViewById(AssistantViewIds.mach_pro_local_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opened without the "main_bundle" extra, so scans started from here are saved
                // with a null main bundle. Any non-null scanned name therefore differs from it and
                // is marked as a sub bundle.
                intent.setClass(MPPlaygroundActivity.this, MPLocalServerActivity.class);
                MPPlaygroundActivity.this.startActivity(intent);
            }
        });

        findViewById(AssistantViewIds.mach_pro_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MPPlaygroundActivity.this, TestActivity.class);
                MPPlaygroundActivity.this.startActivity(intent);
            }
        });
        findViewById(AssistantViewIds.mach_pro_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read with the same default of true used at start-up, so an unset
                // flag shows "已开启" at start-up and the first tap writes false and shows "已关闭".
                if (MachPrefs.getBoolean(MPPlaygroundActivity.this, "mach_pro", "display_tag", true)) {
                    TextView textView = (TextView) findViewById(AssistantViewIds.mp_tag);
                    textView.setText("已关闭");
                    MachPrefs.putBoolean(MPPlaygroundActivity.this, "mach_pro", "display_tag", false);
                } else {
                    // The label and the preference are always updated together in both branches,
                    // keeping the text in step with the stored value.
                    MachPrefs.putBoolean(MPPlaygroundActivity.this, "mach_pro", "display_tag", true);
                    TextView textView = (TextView) findViewById(AssistantViewIds.mp_tag);
                    textView.setText("已开启");
                }
            }
        });
        // Sets the initial label from the stored flag; without this the label would only be
        // correct after the first tap.
        if (MachPrefs.getBoolean(this, "mach_pro", "display_tag", true)) {
            TextView textView = (TextView) findViewById(AssistantViewIds.mp_tag);
            textView.setText("已开启");
        } else {
            TextView textView = (TextView) findViewById(AssistantViewIds.mp_tag);
            textView.setText("已关闭");
        }
    }
}

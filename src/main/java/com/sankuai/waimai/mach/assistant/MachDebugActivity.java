/*
 * Debug screen for Mach. It builds one settings item whose switches read and write MachPrefs
 * flags, whose rows open other debug screens or capture URIs, and whose local-server switch drives
 * AssistantSettings. onCreate initializes Mach, registers the playground console, builds the list
 * and then enables the up button. onResume syncs the local-server row from
 * AssistantSettings.localServerEnabled, which saveTemplate may have changed while another screen
 * was in front. initSettingList sets the three view fields, and both the switch listener and
 * onResume update them.
 */
package com.sankuai.waimai.mach.assistant;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.bundle.MachBundleManageActivity;
import com.sankuai.waimai.mach.assistant.playground.BasePlayground;
import com.sankuai.waimai.mach.assistant.playground.RetrofitPlayground;
import com.sankuai.waimai.mach.assistant.playground.console.MachConsoleView;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPPlaygroundActivity;
import com.sankuai.waimai.mach.MachInitializer;
import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.utils.FileUtils;

public class MachDebugActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initSettingList. onResume checks only this field for null before it touches all three
     * views.
     */
    public Switch localServerSwitch;
    public TextView localServerStatusText;
    public TextView localServerTemplateText;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11053683)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11053683);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initSettingList looks up fl_container.
        setContentView(AssistantLayouts.mach_assistant_activity_debug);
        MachInitializer.init();
        // The console is set up before the list is built. initConsole swallows any exception while
        // registering the console, so the list is still built.
        initConsole();
        initSettingList();
        // getActionBar returns the platform action bar rather than the support one and can be
        // null; setupActionBar checks for null.
        setupActionBar(getActionBar());
    }

    /**
     * Inflates the settings item with the container so it gets layout params, but attaches it only
     * at the end through addView, after every control is wired.
     */
    public final void initSettingList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13074090)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13074090);
            return;
        }
        ViewGroup container = findViewById(AssistantViewIds.fl_container);
        View view = LayoutInflater.from(this).inflate(AssistantLayouts.mach_assistant_setting_list_item_mach, container, false);

        // Each of the five flag switches starts from its MachPrefs value and writes the new value
        // back when it changes. Calling setChecked with the state the switch already has does not
        // fire the listener again, so the echo inside each listener does not loop.
        final Switch machEnvSwitch = view.findViewById(AssistantViewIds.switch_mach_env_switch);
        machEnvSwitch.setChecked(MachPrefs.isMachEnvEnabled(this));
        machEnvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                machEnvSwitch.setChecked(isChecked);
                MachPrefs.setMachEnvEnabled(MachDebugActivity.this, isChecked);
            }
        });

        final Switch showLabelSwitch = view.findViewById(AssistantViewIds.switch_mach_show_label);
        showLabelSwitch.setChecked(MachPrefs.isShowLabelEnabled(this));
        showLabelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showLabelSwitch.setChecked(isChecked);
                MachPrefs.setShowLabelEnabled(MachDebugActivity.this, isChecked);
            }
        });

        final Switch feedSwitch = view.findViewById(AssistantViewIds.switch_mach_feed);
        feedSwitch.setChecked(MachPrefs.isFeedEnabled(this));
        feedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                feedSwitch.setChecked(isChecked);
                MachPrefs.setFeedEnabled(MachDebugActivity.this, isChecked);
            }
        });

        final Switch adEventSwitch = view.findViewById(AssistantViewIds.switch_mach_ad_event_switch);
        adEventSwitch.setChecked(MachPrefs.isAdEventEnabled(this));
        adEventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adEventSwitch.setChecked(isChecked);
                MachPrefs.setAdEventEnabled(MachDebugActivity.this, isChecked);
            }
        });

        final Switch forcePresetSwitch = view.findViewById(AssistantViewIds.switch_mach_v2_force_preset_template);
        forcePresetSwitch.setChecked(MachPrefs.isForcePresetTemplate(this));
        forcePresetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forcePresetSwitch.setChecked(isChecked);
                MachPrefs.setForcePresetTemplate(MachDebugActivity.this, isChecked);
            }
        });

        // Opens the Mach Pro playground screen.
        view.findViewById(AssistantViewIds.mach_pro_dev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MachDebugActivity.this, MPPlaygroundActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout llPlayground = view.findViewById(AssistantViewIds.ll_mach_playground);
        llPlayground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playground row and the local-server row below open the same capture URI and
                // differ only in the "function" extra, which is 0 here and 1 there.
                Uri uri = Uri.parse("mach://capture1");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("function", 0);
                startActivity(intent);
            }
        });

        LinearLayout llMachLocalServer = view.findViewById(AssistantViewIds.ll_mach_local_server);
        // The status text and template label are kept in fields because the local-server listener
        // and onResume both update them.
        localServerStatusText = view.findViewById(AssistantViewIds.tv_local_server);

        llMachLocalServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same capture URI as the playground row, with function 1.
                Uri uri = Uri.parse("mach://capture1");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("function", 1);
                startActivity(intent);
            }
        });
        localServerTemplateText = view.findViewById(AssistantViewIds.tv_local_server_template_id);
        localServerSwitch = view.findViewById(AssistantViewIds.switch_local_server);
        // Turning the switch on takes effect only after a scan has set AssistantSettings.scanned;
        // otherwise a toast asks the user to scan first and AssistantSettings is left unchanged.
        // Turning it off needs no scan: it restores the original loader and hides the template
        // label.
        localServerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (AssistantSettings.scanned) {
                        AssistantSettings.setLocalServerEnabled(true);
                        localServerStatusText.setText(MachDebugActivity.this.getResources().
                                getString(AssistantStrings.wm_setting_mach_local_server_open));
                        localServerTemplateText.setVisibility(View.VISIBLE);
                        // Shows the bundle name saved by the last scan.
                        localServerTemplateText.setText(AssistantSettings.templateId);
                    } else {
                        Toast.makeText(MachDebugActivity.this, "请先扫码", Toast.LENGTH_LONG).show();
                    }
                } else {
                    AssistantSettings.setLocalServerEnabled(false);
                    localServerStatusText.setText(MachDebugActivity.this.getResources().
                            getString(AssistantStrings.wm_setting_mach_local_server_close));
                    localServerTemplateText.setVisibility(View.GONE);
                }
            }
        });

        LinearLayout llMachLockVersion = view.findViewById(AssistantViewIds.ll_mach_lock_version);
        llMachLockVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the version-lock screen by URI, with no extras.
                Uri uri = Uri.parse("mach://lockversion");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        LinearLayout llReuseView = view.findViewById(AssistantViewIds.ll_mach_recycleview);
        llReuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row only shows a toast; no screen is opened.
                Toast.makeText(MachDebugActivity.this, "请到示例app中体验", Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout localBundleManager = view.findViewById(AssistantViewIds.ll_mach_local_bundle_manager);
        localBundleManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the local bundle manager through an explicit intent to its activity class.
                Intent intent = new Intent(MachDebugActivity.this, MachBundleManageActivity.class);
                startActivity(intent);
            }
        });

        container.addView(view);
    }


    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2164842)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2164842);
            return;
        }
        super.onResume();
        // localServerSwitch is null only if initSettingList did not run, for example when
        // onCreate's body was dispatched through PatchProxy. Because onResume runs after onCreate
        // and on every return to this screen, the row reflects changes made elsewhere, such as a
        // scan calling saveTemplate. setChecked fires the switch listener only when the state
        // actually changes, and the listener then reapplies the setting.
        if (localServerSwitch != null) {
            if (AssistantSettings.localServerEnabled) {
                localServerSwitch.setChecked(true);
                localServerStatusText.setText(MachDebugActivity.this.getResources().
                        getString(AssistantStrings.wm_setting_mach_local_server_open));
                localServerTemplateText.setVisibility(View.VISIBLE);
                localServerTemplateText.setText(AssistantSettings.templateId);
            } else {
                localServerSwitch.setChecked(false);
                localServerStatusText.setText(MachDebugActivity.this.getResources().
                        getString(AssistantStrings.wm_setting_mach_local_server_close));
                localServerTemplateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the playground base URL and registers the console creator. Non-empty intent extras
     * override URI query parameters, and a known app biz overrides both. Example: data
     * "?biz=x&baseUrl=a" with extra baseUrl "b" gives "b". With biz equal to TAKEOUT_APP, the
     * result is TEST_BASE_URL or DEFAULT_BASE_URL whatever baseUrl was given.
     */
    public final void initConsole() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2755450)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2755450);
            return;
        }
        // If there is no intent, baseUrl stays "" and the console gets an empty base URL.
        Intent debug = getIntent();
        String baseUrl = "";
        if (debug != null) {
            String biz = "";
            Uri uri = debug.getData();
            if (uri != null) {
                // Missing query parameters come back as null and are normalized to "", so url is
                // never null.
                biz = uri.getQueryParameter("biz");
                if (TextUtils.isEmpty(biz)) {
                    biz = "";
                }
                baseUrl = uri.getQueryParameter("baseUrl");
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "";
                }
            }
            // Reads the extras through getIntent again, which is the same intent as debug.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String bizExtra = bundle.getString("biz");
                if (!TextUtils.isEmpty(bizExtra)) {
                    biz = bizExtra;
                }

                String baseUrlExtra = bundle.getString("baseUrl");
                if (!TextUtils.isEmpty(baseUrlExtra)) {
                    baseUrl = baseUrlExtra;
                }
            }
            // Known app biz values override any given base URL
            if (RetrofitPlayground.TAKEOUT_APP.equals(biz)
                    || RetrofitPlayground.MAIN_APP.equals(biz)
                    || RetrofitPlayground.REVIEW_APP.equals(biz)) {
                if (FileUtils.isTestEnvironment(this)) {
                    baseUrl = RetrofitPlayground.TEST_BASE_URL;
                } else {
                    baseUrl = RetrofitPlayground.DEFAULT_BASE_URL;
                }
            }
        }
        // A final copy that the anonymous creator can capture; every container that creator builds
        // uses this value.
        final String url = baseUrl;

        // Any exception thrown while building or registering the assistant is swallowed, so the
        // screen still opens, only without a console.
        try {
            PlaygroundAssistant.AssistantBuilder builder = new PlaygroundAssistant.AssistantBuilder();
            PlaygroundAssistant.initInstance(builder.setCreator(new PlaygroundAssistant.ContainerCreator() {
                @Override
                public BasePlayground createContainer(final Activity activity, MachConsoleView<?> consoleView) {
                    // Each call builds a new RetrofitPlayground bound to the given activity,
                    // console view and url.
                    return new RetrofitPlayground(activity, consoleView, url);
                }
            }));
        } catch (Exception e) {

        }
    }

    /**
     * Enables the up arrow when an action bar exists and does nothing when actionBar is null.
     */
    public final void setupActionBar(ActionBar actionBar) {
        Object[] objArr = {actionBar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8370524)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8370524);
        } else if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}

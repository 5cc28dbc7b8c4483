/*
 * Lists the bundles that MachBundleManager reports, lets the user filter them by machId, and lets
 * the user download one version of a chosen bundle from an online or test environment. onCreate
 * reads the mach_pro extra first and then fills BundleInfoAdapter through getBundleInfos. The
 * search watcher rebuilds that list on every edit. Tapping a bundle id opens an environment dialog
 * whose two options call lockBundle. lockBundle queries MachBundleService off the main thread and,
 * back on the main thread, opens a modal list of Android versions built by createVersionDialogView
 * and BundleVersionAdapter. Tapping a version deletes the local bundle directory and passes the
 * version's URL to BundleLocker.
 */
package com.sankuai.waimai.mach.assistant.bundle.bundlelock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantStyles;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager_new.common.FileReadUtil;
import com.sankuai.waimai.mach.manager_new.common.TemplateFileUtil;
import com.sankuai.waimai.mach.utils.DisplayUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MachLockBundleActivity extends AppCompatActivity {
    /**
     * Shared by every method and inner class here: when PatchProxy.isSupport reports a redirect
     * for a method, the call goes to PatchProxy.accessDispatch and that method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Button lockedBundleButton;
    public EditText searchEdit;
    public RecyclerView recyclerView;
    /**
     * Created once in onCreate and reused for every search; each refresh replaces its contents
     * through setBundleInfos rather than creating a new adapter.
     */
    public BundleInfoAdapter bundleInfoAdapter;
    /**
     * Performs the actual download of a selected version, and is called from BundleVersionAdapter
     * rows with that version's URL, environment flag, machId and version.
     */
    public BundleLocker lockManager;
    /**
     * Replaced by a new dialog on every showProgressDialog call. The reply or error handler of
     * lockBundle dismisses it, and so does onDestroy.
     */
    public Dialog progressDialog;
    //mach pro only
    public boolean machProOnly;
    /**
     * Assigned only after createVersionDialogView has returned, so the dismiss listeners built
     * there read this field when clicked rather than when built; the download callback also
     * dismisses it.
     */
    public Dialog versionDialog;
    /**
     * Held so onDestroy can unsubscribe, which stops a late reply from opening a version dialog on
     * a destroyed activity.
     */
    private Subscription versionSubscription;
    /**
     * Environment picker for the last tapped bundle; the two option listeners dismiss whatever
     * dialog this field holds when they are clicked.
     */
    public android.support.v7.app.AlertDialog envDialog;

    public MachLockBundleActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1037557)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1037557);
            return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13791185)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13791185);
            return;
        }
        super.onCreate(savedInstanceState);

        // machProOnly must be set before getBundleInfos runs below, because the filter in
        // getBundleInfos reads it; a missing extra leaves it false, so all bundles are shown.
        if (getIntent() != null) {
            machProOnly = getIntent().getBooleanExtra("mach_pro", false);
        }
        // The layout must be set before any findViewById call below, otherwise those lookups would
        // return null.
        setContentView(AssistantLayouts.mach_assistant_bundle_lock_layout);

        lockManager = new BundleLocker(this);

        // Opens LoackedBundleActivity with an explicit Intent and no extras.
        lockedBundleButton = (Button) findViewById(AssistantViewIds.mach_assistant_locked_bundle);
        lockedBundleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MachLockBundleActivity.this, LoackedBundleActivity.class);
                startActivity(intent);
            }
        });

        // The watcher refilters on every edit, including the initial empty state after clearing
        // the field.
        searchEdit = (EditText) findViewById(AssistantViewIds.mach_assistant_search_edit);
        searchEdit.addTextChangedListener(searchWatcher);

        // A vertical, non-reversed list; the adapter is filled before it is attached so the first
        // layout already shows all bundles.
        recyclerView = (RecyclerView) findViewById(AssistantViewIds.mach_assistant_lock_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bundleInfoAdapter = new BundleInfoAdapter();
        bundleInfoAdapter.setBundleInfos(getBundleInfos());
        recyclerView.setAdapter(bundleInfoAdapter);
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9472168)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9472168);
            return;
        }
        super.onDestroy();
        // Dismissing here avoids leaving a progress window attached to a destroyed activity when
        // the request is still pending.
        if (progressDialog != null) progressDialog.dismiss();
        // Unsubscribing cancels delivery of onNext and onError, so neither can touch dialogs after
        // destruction.
        if (versionSubscription != null) versionSubscription.unsubscribe();
    }

    /**
     * Adapter over the bundle list; it owns its own LinkedList and copies incoming lists into it,
     * so callers may reuse or change the list they pass.
     */
    public class BundleInfoAdapter extends RecyclerView.Adapter<BundleViewHolder> {

        public List<BundleInfo> bundleInfos;

        public BundleInfoAdapter() {
            if(PatchProxy.isSupport(new Object[]{MachLockBundleActivity.this}, this, changeQuickRedirect, 10068090)){
                PatchProxy.accessDispatch(new Object[]{MachLockBundleActivity.this}, this, changeQuickRedirect, 10068090);
                return;
            }
            bundleInfos = new LinkedList<>();
        }

        /**
         * Builds each row in code instead of inflating a layout: a name TextView followed by a
         * one-pixel grey divider inset 12dp on each side.
         */
        @Override
        public BundleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if(PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 3291238)){
                return (BundleViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 3291238);
            }
            LinearLayout view = new LinearLayout(MachLockBundleActivity.this);
            view.setOrientation(LinearLayout.VERTICAL);
            TextView bundleNameText = new TextView(MachLockBundleActivity.this);
            bundleNameText.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12));
            bundleNameText.setTextColor(Color.BLACK);
            bundleNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The id must match the one BundleViewHolder looks up, otherwise machIdText would be
            // null and binding would throw.
            bundleNameText.setId(AssistantViewIds.mach_assistant_bundle_name);
            view.addView(bundleNameText);
            //分隔线
            View splitLine = new View(MachLockBundleActivity.this);
            splitLine.setBackgroundColor(Color.GRAY);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lineParams.leftMargin = DisplayUtils.dp2px(12);
            lineParams.rightMargin = DisplayUtils.dp2px(12);
            view.addView(splitLine, lineParams);
            BundleViewHolder viewHolder = new BundleViewHolder(view);
            return viewHolder;
        }

        /**
         * Shows the machId and sets a click handler that builds the environment picker. That
         * picker holds the online option, the test option and three one-pixel grey divider lines;
         * -1 and -2 in the layout params are MATCH_PARENT and WRAP_CONTENT.
         */
        @Override
        public void onBindViewHolder(BundleViewHolder viewHolder, int i) {
            if(PatchProxy.isSupport(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 5534065)){
                PatchProxy.accessDispatch(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 5534065);
                return;
            }
            // Final so the nested click listeners can capture the bundle of this position at bind
            // time.
            final BundleInfo bundle = bundleInfos.get(i);
            viewHolder.machIdText.setText(bundle.getMachId());
            viewHolder.machIdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MachLockBundleActivity.this);
                    builder.setTitle("选择环境");
                    LinearLayout linearLayout = new LinearLayout(MachLockBundleActivity.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    View line1 = new View(MachLockBundleActivity.this);
                    LinearLayout.LayoutParams line1LayoutParam = new LinearLayout.LayoutParams(-1, 1);
                    line1LayoutParam.topMargin = DisplayUtils.dp2px(5);
                    line1.setBackgroundColor(Color.GRAY);
                    linearLayout.addView(line1, line1LayoutParam);
                    TextView onlineEnvText = new TextView(MachLockBundleActivity.this);
                    onlineEnvText.setTextColor(Color.BLACK);
                    onlineEnvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    onlineEnvText.setText("线上环境");
                    LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(-1, -2);
                    textParam.leftMargin = DisplayUtils.dp2px(20);
                    textParam.bottomMargin = DisplayUtils.dp2px(10);
                    textParam.topMargin = DisplayUtils.dp2px(10);
                    onlineEnvText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Online choice: lockBundle with testEnv false selects the online base
                            // URL.
                            lockBundle(false, bundle);
                            envDialog.dismiss();
                        }
                    });
                    linearLayout.addView(onlineEnvText, textParam);
                    View line2 = new View(MachLockBundleActivity.this);
                    line2.setBackgroundColor(Color.GRAY);
                    LinearLayout.LayoutParams line2LayoutParam = new LinearLayout.LayoutParams(-1, 1);
                    line2LayoutParam.leftMargin = DisplayUtils.dp2px(20);
                    line2LayoutParam.rightMargin = DisplayUtils.dp2px(20);
                    linearLayout.addView(line2, line2LayoutParam);

                    TextView testEnvText = new TextView(MachLockBundleActivity.this);
                    testEnvText.setTextColor(Color.BLACK);
                    testEnvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    testEnvText.setText("测试环境");
                    LinearLayout.LayoutParams testParam = new LinearLayout.LayoutParams(-1, -2);
                    testParam.leftMargin = DisplayUtils.dp2px(20);
                    testParam.bottomMargin = DisplayUtils.dp2px(10);
                    testParam.topMargin = DisplayUtils.dp2px(10);
                    testEnvText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Test choice: lockBundle with testEnv true selects the test base URL.
                            lockBundle(true, bundle);
                            envDialog.dismiss();
                        }
                    });
                    linearLayout.addView(testEnvText, testParam);
                    View line3 = new View(MachLockBundleActivity.this);
                    LinearLayout.LayoutParams line3LayoutParam = new LinearLayout.LayoutParams(-1, 1);
                    line3LayoutParam.leftMargin = DisplayUtils.dp2px(20);
                    line3LayoutParam.rightMargin = DisplayUtils.dp2px(20);
                    line3.setBackgroundColor(Color.GRAY);
                    linearLayout.addView(line3, line3LayoutParam);
                    builder.setView(linearLayout);
                    // Cancel only closes the picker; no request is started.
                    builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Stored in the field before show so the option listeners above can dismiss
                    // this dialog.
                    envDialog = builder.create();
                    envDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7088882)){
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7088882)).intValue();
            }
            return bundleInfos.size();
        }

        /**
         * Null clears the list instead of failing, so an empty filter result and a missing list
         * both show an empty screen; notifyDataSetChanged then redraws every row.
         */
        public void setBundleInfos(List<BundleInfo> bundleInfos) {
            if(PatchProxy.isSupport(new Object[]{bundleInfos}, this, changeQuickRedirect, 6067494)){
                PatchProxy.accessDispatch(new Object[]{bundleInfos}, this, changeQuickRedirect, 6067494);
                return;
            }
            if (bundleInfos != null) {
                this.bundleInfos.clear();
                this.bundleInfos.addAll(bundleInfos);
            } else {
                this.bundleInfos.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shared by both adapters. Only machIdText is found by id; packUserText and packTimeText are
     * assigned by BundleVersionAdapter and stay null in bundle list rows.
     */
    public class BundleViewHolder extends RecyclerView.ViewHolder {
        public TextView packUserText;
        public TextView packTimeText;
        public TextView machIdText;

        public BundleViewHolder(View itemView) {
            super(itemView);
            if(PatchProxy.isSupport(new Object[]{MachLockBundleActivity.this, itemView}, this, changeQuickRedirect, 4599537)){
                PatchProxy.accessDispatch(new Object[]{MachLockBundleActivity.this, itemView}, this, changeQuickRedirect, 4599537);
                return;
            }
            machIdText = (TextView) itemView.findViewById(AssistantViewIds.mach_assistant_bundle_name);
        }
    }

    /**
     * Returns the manager's list, filtered in place when machProOnly is set; it is called again on
     * each search edit, so each filter pass starts from a fresh manager result.
     */
    public final List<BundleInfo> getBundleInfos() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8041923)){
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8041923);
        }
        List<BundleInfo> bundleInfos = MachBundleManager.getInstance().getAllBundleInfos();
        if (machProOnly) {
            // 只保留 Mach Pro 的包
            List<BundleInfo> toRemovals = new LinkedList<BundleInfo>();
            // Non Mach Pro entries are collected first and removed afterwards, because removing
            // from the list while the for-each loop walks it would throw
            // ConcurrentModificationException.
            for (BundleInfo bundleInfo : bundleInfos) {
                if (!FileReadUtil.isMachPro(bundleInfo)) {
                    toRemovals.add(bundleInfo);
                }
            }
            bundleInfos.removeAll(toRemovals);
        }
        return bundleInfos;
    }

    /**
     * Filters on the final text after each change; the other two callbacks are left empty.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text restores the full list. Otherwise the match is a case-sensitive substring
            // test on machId, so a query of "card" keeps a machId of "shop-card-v2" but not
            // "Card". Entries with an empty or null machId are dropped.
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                bundleInfoAdapter.setBundleInfos(getBundleInfos());
            } else {
                List<BundleInfo> bundleInfos = new LinkedList<>();
                for (BundleInfo info : getBundleInfos()) {
                    String machId = info.getMachId();
                    if (!TextUtils.isEmpty(machId) && machId.contains(s.toString())) {
                        bundleInfos.add(info);
                    }
                }
                bundleInfoAdapter.setBundleInfos(bundleInfos);
            }
        }
    };

    /**
     * Shows a spinner, then fetches the versions of bundleInfo from the chosen environment. On a
     * reply it opens a modal that lists only the Android versions. On an error it only closes the
     * spinner, with no message.
     */
    public final void lockBundle(final boolean testEnv, final BundleInfo bundleInfo) {
        if(PatchProxy.isSupport(new Object[]{new Byte(testEnv ? (byte) 1 : (byte) 0), bundleInfo}, this, changeQuickRedirect, 16368926)){
            PatchProxy.accessDispatch(new Object[]{new Byte(testEnv ? (byte) 1 : (byte) 0), bundleInfo}, this, changeQuickRedirect, 16368926);
            return;
        }
        showProgressDialog();
        // testEnv only chooses the base URL, which the debug env switch may point elsewhere; the
        // request and the handling of its reply are the same for both environments.
        String baseUrl = com.sankuai.meituan.switchtestenv.EnvManager.getTestUrl(this,
                testEnv ? "https://dd.fe.test.example/api/" : "https://dd.example/api/");
        // A new Retrofit is built on every call, using the base URL chosen above, the RxJava call
        // adapter, a Gson converter and the shared call factory from MachCommon.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.f.d())
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.a.e(new Gson()))
                .callFactory(MachCommon.getInstance().getCallFactory())
                .build();
        MachBundleService bundleService = retrofit.create(MachBundleService.class);
        // The query uses the bundle's name, while the version dialog is keyed by its machId. The
        // call runs on the io scheduler and its callbacks run on the main thread, which the dialog
        // code requires.
        versionSubscription = bundleService.getBundleVersion(bundleInfo.getName(), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BundleVersionResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failure only removes the spinner; the user sees no version list and no
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BundleVersionResponse bundleVersionResponse) {
                        if (progressDialog != null) progressDialog.dismiss();
                        List<BundleVersionResponse.BundleVersion> versions = new LinkedList<>();
                        // Keeps a version only when platformAndApps is non-empty and contains
                        // "Android". For example, an entry marked "iOS" alone is dropped, so the
                        // dialog can open with an empty list.
                        for (BundleVersionResponse.BundleVersion version : bundleVersionResponse.getBundleList()) {
                            if (!TextUtils.isEmpty(version.platformAndApps) && version.platformAndApps.contains("Android")) {
                                versions.add(version);
                            }
                        }
                        // The dialog's content view is built first and the dialog is stored in
                        // versionDialog afterwards; that view's dismiss listeners only read the
                        // field on click, after the assignment has happened.
                        versionDialog = new com.sankuai.waimai.machpro.component.modal.ModalDialog(MachLockBundleActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar, createVersionDialogView(versions, bundleInfo.getMachId(), testEnv));
                        versionDialog.show();
                    }
                });
    }

    /**
     * Lists the versions of one bundle and downloads the tapped one; machId and testEnv are fixed
     * for the whole list and passed unchanged to BundleLocker.
     */
    public class BundleVersionAdapter extends RecyclerView.Adapter<BundleViewHolder> {

        public List<BundleVersionResponse.BundleVersion> versions;
        public String machId;
        public boolean testEnv;

        public BundleVersionAdapter(List<BundleVersionResponse.BundleVersion> versions, String machId, boolean testEnv) {
            if(PatchProxy.isSupport(new Object[]{MachLockBundleActivity.this, versions, machId, new Byte(testEnv ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1276839)){
                PatchProxy.accessDispatch(new Object[]{MachLockBundleActivity.this, versions, machId, new Byte(testEnv ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1276839);
                return;
            }
            // Copies the given versions into a list owned by this adapter.
            this.versions = new LinkedList<>();
            this.versions.clear();
            this.versions.addAll(versions);
            this.machId = machId;
            this.testEnv = testEnv;
        }

        /**
         * Each row shows version, pack user and pack time side by side in a horizontal layout; the
         * version text gets a 60dp left pad and the shared bundle-name id so BundleViewHolder
         * binds it as machIdText.
         */
        @Override
        public BundleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if(PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 7363378)){
                return (BundleViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 7363378);
            }
            LinearLayout view = new LinearLayout(MachLockBundleActivity.this);
            view.setOrientation(LinearLayout.VERTICAL);
            //水平布局-显示version，用户---时间
            LinearLayout horizontalLinearLayout = new LinearLayout(MachLockBundleActivity.this);
            TextView bundleNameText = new TextView(MachLockBundleActivity.this);
            bundleNameText.setPadding(DisplayUtils.dp2px(60), DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12));
            bundleNameText.setTextColor(Color.BLACK);
            bundleNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bundleNameText.setId(AssistantViewIds.mach_assistant_bundle_name);
            bundleNameText.setGravity(Gravity.CENTER_HORIZONTAL);
            horizontalLinearLayout.addView(bundleNameText, new LinearLayout.LayoutParams(-2, -2));

            TextView packUserText = new TextView(MachLockBundleActivity.this);
            packUserText.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12));
            packUserText.setTextColor(Color.BLACK);
            packUserText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            horizontalLinearLayout.addView(packUserText, new LinearLayout.LayoutParams(-2, -2));

            TextView packTimeText = new TextView(MachLockBundleActivity.this);
            packTimeText.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), 0, DisplayUtils.dp2px(12));
            packTimeText.setTextColor(Color.BLACK);
            packTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            horizontalLinearLayout.addView(packTimeText, new LinearLayout.LayoutParams(-2, -2));
            view.addView(horizontalLinearLayout);
            //分隔线
            View splitLine = new View(MachLockBundleActivity.this);
            splitLine.setBackgroundColor(Color.GRAY);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lineParams.leftMargin = DisplayUtils.dp2px(12);
            lineParams.rightMargin = DisplayUtils.dp2px(12);
            view.addView(splitLine, lineParams);
            BundleViewHolder viewHolder = new BundleViewHolder(view);
            // The user and time views have no ids, so the holder fields are filled directly here
            // instead of through findViewById.
            viewHolder.packUserText = packUserText;
            viewHolder.packTimeText = packTimeText;
            return viewHolder;
        }

        /**
         * Binds the version, the user and a cleaned pack time, then makes the whole row trigger
         * the download.
         */
        @Override
        public void onBindViewHolder(BundleViewHolder viewHolder, int i) {
            if(PatchProxy.isSupport(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 7841898)){
                PatchProxy.accessDispatch(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, 7841898);
                return;
            }
            final BundleVersionResponse.BundleVersion version = versions.get(i);
            viewHolder.machIdText.setText(version.version);
            viewHolder.packUserText.setText(version.packUser);
            if (!TextUtils.isEmpty(version.packTime)) {
                // 去掉小数秒部分，并把日期与时间之间的 T 换成空格
                int dot = version.packTime.indexOf(".");
                // A value without a dot keeps its full length, and replace turns every "T" into a
                // space, not only the first.
                String packTime = (dot >= 0 ? version.packTime.substring(0, dot) : version.packTime).replace("T", " ");
                viewHolder.packTimeText.setText(packTime);
            }
            // Deletes any local directory registered for this machId before downloading, so the
            // new version does not mix with files of the old one; a missing DevSettings or bundle
            // entry skips the deletion.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先删除本地已有的包目录
                    DevSettings settings = MachCommon.getInstance().getDevSettings();
                    if (settings != null && settings.getBundle(machId) != null) {
                        File machFile = new File(settings.getBundle(machId).bundleDir);
                        if (machFile.exists()) {
                            TemplateFileUtil.deleteFile(machFile);
                        }
                    }
                    // The callback dismisses the version dialog whether the download succeeded or
                    // not, since the result flag is not checked.
                    lockManager.downloadBundle(version.url, testEnv, machId, version.version, new BundleLocker.LockCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (versionDialog != null) versionDialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11380773)){
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11380773)).intValue();
            }
            return versions.size();
        }
    }

    /**
     * Builds and shows a round progress spinner. The new dialog replaces the progressDialog field,
     * and any exception while building or showing it is swallowed, so lockBundle goes on without a
     * spinner.
     */
    public void showProgressDialog() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10553962)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10553962);
            return;
        }
        try {
            progressDialog = new AlertDialog.Builder(MachLockBundleActivity.this, AssistantStyles.WmDialog_Progress).create();
            // Outside taps do not close it; only the request's reply, its error or onDestroy
            // removes it.
            progressDialog.setCanceledOnTouchOutside(false);
            // Showing a dialog for a finishing activity can fail, so the dialog is created but not
            // shown in that case.
            if (!isFinishing()) {
                progressDialog.show();
                Window dialogWindow = progressDialog.getWindow();
                if (dialogWindow != null) {
                    // The spinner layout is set on the window after show(), because show() is when
                    // AlertDialog installs its own content, which this call then replaces.
                    dialogWindow.setContentView(AssistantLayouts.mach_assistant_view_progress_round);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the version dialog layout with no parent and wires its RecyclerView to a
     * BundleVersionAdapter. Both a tap on the background and the close view dismiss versionDialog.
     */
    public final View createVersionDialogView(List<BundleVersionResponse.BundleVersion> versions,
                                         String machId, boolean testEnv) {
        // 定义对话框布局
        if(PatchProxy.isSupport(new Object[]{versions, machId, new Byte(testEnv ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12273916)){
            return (View) PatchProxy.accessDispatch(new Object[]{versions, machId, new Byte(testEnv ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12273916);
        }
        RelativeLayout layout = (RelativeLayout)
                LayoutInflater.from(this)
                        .inflate(AssistantLayouts.mach_lock_dialog_layout, null);
        // A tap on the layout outside its list closes the dialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (versionDialog != null) versionDialog.dismiss();
            }
        });

        // Each dialog gets its own adapter built from the filtered versions, the bundle's machId
        // and the environment chosen earlier.
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(AssistantViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new BundleVersionAdapter(versions, machId, testEnv));
        layout.findViewById(AssistantViewIds.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (versionDialog != null) versionDialog.dismiss();
            }
        });
        return layout;
    }


}

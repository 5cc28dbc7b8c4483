/*
 * Lists the Mach, Mach Pro and MRN bundles currently locked on the device in a three-group
 * expandable list, lets each one be unlocked by tapping it or all be cleared at once, and locks
 * new ones from a scanned QR code. A scan result comes back through onActivityResult as JSON.
 * handleScanResult picks one of two lock-info services from it, and applyLockInfo starts one lock
 * per listed bundle and may prepare an API environment switch in pendingSwitch. Each lock reports
 * through showLockResult, which records the outcome in bundleStatus on the main thread and
 * advances the progress dialog; once nothing is pending, it refreshes the list and shows a summary
 * dialog from which the pending switch can be started. The scanInProgress flag allows one scan at
 * a time, and envLocking makes envSwitchListener restart the app only after a switch this screen
 * began.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.mrn.debug.DebugBundleManager;
import com.meituan.android.mrn.debug.MRNTestUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.switchtestenv.EnvChangeListener;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.DebugKitManager;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;
import com.sankuai.meituan.takeoutnew.debug.http.RetrofitServiceFactory;
import com.sankuai.meituan.takeoutnew.debug.http.api.ApiResponse;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.BaseDebugFragment;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model.DoveBean;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model.FsdQrcodeInfo;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model.LockBundleInfo;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model.LockInfo;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.switchenv.TestEnvManager;
import com.sankuai.meituan.takeoutnew.debug.utils.ToolInitializer;
import com.sankuai.waimai.foundation.location.v2.GsonProvider;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.MainThreadRunner;
import com.sankuai.waimai.foundation.utils.ToastUtil;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.BundleLocker;
import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.manager_new.common.TemplateFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnvLockerFragment extends BaseDebugFragment {
    /**
     * Only given an empty finish listener in setupChildClickListener; the actual environment
     * switch goes through EnvManager inside pendingSwitch.
     */
    public TestEnvManager envSwitcher = new TestEnvManager();
    /**
     * Built once when the class loads, from the same service type and base address that
     * handleScanResult uses for DoveBean scans.
     */
    public static DoveService doveService = new RetrofitServiceFactory<DoveService>(DoveService.class,
            "https://bundle-lock.example/").getService();
    // bundle name -> 0 pending, 1 locked, 2 failed
    public HashMap<String, Integer> bundleStatus = new HashMap<>();
    /**
     * Set by applyLockInfo for each scan and null when the lock info has no server env id. It runs
     * at once when there are no bundles, otherwise from the summary dialog's positive button.
     */
    public Runnable pendingSwitch = null;
    /**
     * While true, handleScanResult drops any new scan result; it is set there and released on
     * every path that ends a scan.
     */
    public boolean scanInProgress;
    /**
     * Built once per view in setupChildClickListener and shared by every scan: applyLockInfo sets
     * its max and shows it, and showLockResult moves its progress and dismisses it.
     */
    public ProgressDialog progressDialog = null;

    public ExpandableListView listView;
    public BundleListAdapter adapter;

    /**
     * Set to true only just before a real environment switch starts, so an environment change made
     * elsewhere does not restart the app from this screen.
     */
    public boolean envLocking = false;

    /**
     * EnvManager calls this on any environment change; the success flag is not checked, so while
     * envLocking is set a restart follows either outcome. It is registered in
     * setupChildClickListener and unregistered in onDestroyView.
     */
    public EnvChangeListener envSwitchListener = new EnvChangeListener() {
        @Override
        public void onEnvChanged(boolean success) {
            if (envLocking) {
                DebugKitManager.getInstance().callback.restartApp();
                envLocking = false;
                ToastUtil.showToast(getActivity(), "环境锁定完成！重启中！");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return LayoutIds.kit_fragment_environment_locker;
    }

    /**
     * initViews must run first, because setupChildClickListener calls refreshList and sets a
     * listener on listView, and both listView and adapter are created in initViews.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupChildClickListener();
    }

    public final void initViews() {
        ((Button) findView(DebugViewIds.btn_scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EnvLockerActivity.class);
                // Request code 0x01 is the one onActivityResult checks before reading the scan
                // text.
                startActivityForResult(intent, 0x01);
            }
        });

        ((Button) findView(DebugViewIds.btn_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every Mach and MRN lock from storage, and then refreshList rebuilds the
                // list from what is left, so all three groups show empty.
                clearLockedBundles();
                refreshList();
            }
        });


        listView = (ExpandableListView) findView(DebugViewIds.expand_list_view);
        adapter = new BundleListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    public final void setupChildClickListener() {
        // Paired with the unregister call in onDestroyView so the listener does not outlive the
        // view.
        EnvManager.registerEnvChangeListener(envSwitchListener);
        envSwitcher.setEnvFinishListener(new TestEnvManager.EnvFinishListener() {
            @Override
            public void onTestEnvFinish() {
            }
        });

        // Not cancelable, so the user cannot dismiss it while locks are still pending; only
        // showLockResult closes it, once every bundle has reported.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Bundle 锁定中");

        refreshList();
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listView, View view, int group, int child,
                                        long id) {
                // The group index equals bundleType, because setBundles files each bundle under
                // group bundleType, so the tapped item's type picks the unlock path below.
                final LockBundleInfo lockBundleInfo = adapter.bundleGroups.get(group).get(child);
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setTitle("解除 Bundle 锁定");
                alertDialog.setMessage("你确定要解除:" + ((TextView) view.findViewById(DebugViewIds.item_name)).getText() + " 的锁定吗？");
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "解锁", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Types 0 and 1 live in the dev settings lockBundleMap and are unlocked by
                        // dropping the entry and deleting its directory. Type 2 (MRN) has its lock
                        // flag cleared by templateId, which holds the bundle name, and its cached
                        // bundle deleted; failures there are only printed.
                        if (lockBundleInfo.bundleType == 0 || lockBundleInfo.bundleType == 1) {
                            unlockBundle(lockBundleInfo);
                        } else {
                            try {
                                DebugBundleManager.getInstance(AppContextProvider.getContext()).setBundleLocked(lockBundleInfo.templateId, lockBundleInfo.version, false);
                                DebugBundleManager.getInstance(AppContextProvider.getContext()).deleteBundle(lockBundleInfo.mrnBundle, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after either unlock path, so the list reflects storage rather than
                        // the tapped row.
                        refreshList();
                    }
                });
                alertDialog.show();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-empty "data" extra returned for this request is
        // processed.
        if (requestCode == 0x01) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("data");
            }
            // A missing intent or an empty extra leaves result empty and the scan is ignored
            // without touching the guard.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            handleScanResult(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EnvManager.unregisterEnvChangeListener(envSwitchListener);
    }

    public final void handleScanResult(String result) {
        // A second result that arrives while a scan is still locking is dropped, not queued.
        if (scanInProgress) {
            return;
        }
        scanInProgress = true;
        DoveBean doveBean = null;
        FsdQrcodeInfo fsdQrcodeInfo = null;
        try {
            // The text is parsed once as generic JSON to read "source": the value "fsd" selects
            // FsdQrcodeInfo, and any other value or a missing field selects DoveBean. A parse
            // error is printed and leaves both null, which the else branch below handles.
            JsonObject jsonObject = GsonProvider.getGson().fromJson(result, JsonObject.class);
            if (jsonObject.has("source")) {
                if (jsonObject.get("source").getAsString().equals("fsd")) {
                    fsdQrcodeInfo = GsonProvider.getGson().fromJson(result, FsdQrcodeInfo.class);
                } else {
                    doveBean = GsonProvider.getGson().fromJson(result, DoveBean.class);
                }
            } else {
                doveBean = GsonProvider.getGson().fromJson(result, DoveBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Observable<ApiResponse<LockInfo>> request;
        // A DoveBean asks for lock info by id and require id, and an FsdQrcodeInfo asks a second
        // service by id alone. Both return the same response type, so one subscriber handles
        // either.
        if (doveBean != null) {
            request = new RetrofitServiceFactory<DoveService>(DoveService.class,
                    "https://bundle-lock.example/").getService().getLockInfo(doveBean.getId(), doveBean.getRequireId());
        } else if (fsdQrcodeInfo != null) {
            ClientappService clientappService = new RetrofitServiceFactory<ClientappService>(ClientappService.class,
                    "https://qrcode-lock.example").getService();
            request = clientappService.getLockInfo(fsdQrcodeInfo.getId());
        } else {
            // Nothing could be parsed and no request will run to release the guard, so it is
            // cleared here.
            scanInProgress = false;
            return;
        }
        // The request runs on the IO scheduler and delivers on the main thread, so applyLockInfo
        // can show dialogs and touch views directly.
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<LockInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request only releases the guard so the user can scan again; no
                        // message is shown.
                        scanInProgress = false;
                    }

                    @Override
                    public void onNext(ApiResponse<LockInfo> lockInfoApiResponse) {
                        // A response without data starts no locking and releases the scan guard.
                        if (lockInfoApiResponse.getData() != null) {
                            applyLockInfo(lockInfoApiResponse.getData());
                        } else {
                            scanInProgress = false;
                        }
                    }
                });
    }

    /**
     * Starts one lock per bundle in the lock info and prepares the optional environment switch. It
     * runs on the main thread from the scan subscriber.
     */
    public final void applyLockInfo(final LockInfo lockInfo) {
        System.out.println(lockInfo.toString());
        // Status and pendingSwitch are reset for each scan, so counts and a switch from an earlier
        // scan do not carry into this one.
        bundleStatus.clear();
        pendingSwitch = null;
        if (lockInfo.getServerEnvId() != null) {
            pendingSwitch = new Runnable() {
                @Override
                public void run() {
                    int id = lockInfo.getServerEnvId();
                    // No switch happens when the target already matches or is not positive. For
                    // example, with current env 5, an id of 5 or 0 only shows the done toast,
                    // while an id of 7 starts a switch.
                    if (EnvManager.getCurrentEnvId() == id || id <= 0) {
                        ToastUtil.showToast(getActivity(), "环境锁定完成！");
                    } else {
                        ToastUtil.showToast(getActivity(), "环境锁定中，请稍等");
                        // Set before the switch starts, so the env-change callback it triggers
                        // restarts the app.
                        envLocking = true;
                        // Under ToolInitializer.isHostApp the switch goes through a jump URL
                        // carrying envId; otherwise switchEnv is called with the id directly.
                        if (ToolInitializer.isHostApp()) {
                            String jumpUrl = "hostapp://www.app-host.example/oneclick?envId=" + id;
                            EnvManager.switchEnvByUrl(AppContextProvider.getContext(), jumpUrl);
                        } else {
                            EnvManager.switchEnv(AppContextProvider.getContext(), id);
                        }
                    }
                }
            };
        }
        if (!CollectionUtils.isEmpty(lockInfo.getBundleList())) {
            // The max is the list size, but progress counts distinct names in bundleStatus. Two
            // bundles that share a name share one entry: with 3 bundles and 2 names, progress ends
            // at 2 of 3, although the dialog still closes once both names have reported.
            progressDialog.setMax(lockInfo.getBundleList().size());
            progressDialog.show();
            for (final LockInfo.Bundle bundle : lockInfo.getBundleList()) {
                // Each name is marked pending (0) before its lock starts, so showLockResult keeps
                // the dialog open until that name reports. A type outside 0, 1 and 2 starts no
                // lock, and its entry stays pending.
                bundleStatus.put(bundle.getName(), 0);
                switch (bundle.getType()) {
                    case 0:
                    case 1:
                        // Types 0 and 1 (Mach and Mach Pro) both go through lockMachBundle; only
                        // type 2 uses the MRN path.
                        lockMachBundle(bundle);
                        break;
                    case 2:
                        lockMrnBundle(bundle);
                        break;
                }
            }
        } else {
            // Nothing to lock: the scan is done at once and only the env switch, if any, runs.
            scanInProgress = false;
            if (pendingSwitch != null) {
                pendingSwitch.run();
            }
        }
    }

    public final void refreshList() {
        // setBundles always rebuilds exactly three groups, so this loop expands all three even
        // when some are empty.
        adapter.setBundles(buildLockBundleList());
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * Builds the list from storage each time: Mach entries from dev settings first, then locked
     * MRN bundles. The adapter regroups them by bundleType.
     */
    public final List<LockBundleInfo> buildLockBundleList() {
        List<LockBundleInfo> list = new ArrayList<>();

        DevSettings dev = MachCommon.getInstance().getDevSettings();
        // The Mach part is skipped when there are no dev settings or no locked entries.
        if (dev != null && !dev.lockBundleMap.isEmpty()) {
            for (DevSettings.LockBundleInfo bundleInfo : dev.lockBundleMap.values()) {
                LockBundleInfo info = new LockBundleInfo();
                info.bundleDir = bundleInfo.bundleDir;
                // Any env string other than "test" is stored as 1, which the child view labels
                // Prod.
                info.env = bundleInfo.env.equals("test") ? 0 : 1;
                info.templateId = bundleInfo.templateId;
                info.version = bundleInfo.version;
                // A templateId containing "mach_pro" goes to group 1 (Mach Pro); every other Mach
                // entry goes to group 0.
                if (bundleInfo.templateId.contains("mach_pro")) {
                    info.bundleType = 1;
                } else {
                    info.bundleType = 0;
                }
                list.add(info);
            }
        }

        List<MRNBundle> allBundles = MRNBundleManager.createInstance(AppContextProvider.getContext()).getAllBundles();
        if (!CollectionUtils.isEmpty(allBundles)) {
            for (MRNBundle bundle : allBundles) {
                // Only locked MRN bundles are listed. They get env 2, which the child view labels
                // Unknown, and keep the MRNBundle so the unlock path can delete it.
                if (bundle.isLocked()) {
                    LockBundleInfo info = new LockBundleInfo();
                    info.bundleDir = bundle.getBundlePath();
                    info.env = 2;
                    info.templateId = bundle.name;
                    info.version = bundle.version;
                    info.mrnBundle = bundle;
                    info.bundleType = 2;
                    list.add(info);
                }
            }
        }
        return list;
    }

    public void lockMachBundle(final LockInfo.Bundle bundle) {
        // With no matching module the failure is reported at once, so the bundle does not stay
        // pending and block the summary.
        LockInfo.Bundle.ModulesBean targetModule = findMatchingModule(bundle);
        if (targetModule != null) {
            BundleLocker bundleLocker = new BundleLocker(AppContextProvider.getContext());
            // Env 0 downloads as test; any other env value downloads as production.
            boolean isTest = bundle.getEnv() == 0;
            bundleLocker.downloadBundle(targetModule.getUrl(), isTest, bundle.getName(), bundle.getVersion(),
                    new BundleLocker.LockCallback() {
                        @Override
                        public void onResult(boolean success) {
                            // The callback result goes through showLockResult, which moves the
                            // handling onto the main thread.
                            showLockResult(bundle.getName(), success);
                        }
                    });
        } else {
            showLockResult(bundle.getName(), false);
        }
    }

    public void lockMrnBundle(final LockInfo.Bundle bundle) {
        // A matching module is required before the fetch, although the fetch itself goes by name,
        // version and environment.
        LockInfo.Bundle.ModulesBean targetModule = findMatchingModule(bundle);
        if (targetModule != null) {
            // Any env other than 0 fetches from "product"; env 0 fetches from "test".
            boolean isProduction = bundle.getEnv() != 0;
            Observable<MRNBundle> rxBundle = MRNTestUtils.getOrFetchBundle(bundle.getName(), bundle.getVersion(), isProduction ? "product" : "test");
            // A null observable means no fetch could start, and it is reported as a failure.
            if (rxBundle != null) {
                // No observeOn is needed, because showLockResult posts to the main thread. A
                // completion that emits no item reports a failure.
                rxBundle.subscribeOn(Schedulers.io()).subscribe(
                        new Observer<MRNBundle>() {
                            private boolean emitted;

                            @Override
                            public void onCompleted() {
                                if (!emitted) {
                                    showLockResult(bundle.getName(), false);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showLockResult(bundle.getName(), false);
                            }

                            @Override
                            public void onNext(MRNBundle mrnBundle) {
                                emitted = true;
                                showLockResult(bundle.getName(), true);
                            }
                        }
                );
            } else {
                showLockResult(bundle.getName(), false);
            }
        } else {
            showLockResult(bundle.getName(), false);
        }
    }

    /**
     * Records one bundle's outcome and, when no bundle is pending, closes the progress dialog and
     * shows the summary.
     */
    public final void showLockResult(final String bundleName, final boolean success) {
        // Lock results may arrive on worker threads (the MRN fetch subscribes on the IO
        // scheduler), so the status map and dialogs are only touched inside this main-thread
        // runnable.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    bundleStatus.put(bundleName, 1);
                } else {
                    bundleStatus.put(bundleName, 2);
                }

                // Entries other than 0 count as completed. For example, {a:1, b:0, c:2} gives
                // progress 2 and not all completed; when b reports, progress becomes 3 and the
                // summary opens.
                boolean allCompleted = true;
                int completed = 0;
                Set<Map.Entry<String, Integer>> entries = bundleStatus.entrySet();
                for (Map.Entry<String, Integer> entry : entries) {
                    if (entry.getValue() == 0) {
                        allCompleted = false;
                    } else {
                        completed += 1;
                    }
                }

                progressDialog.setProgress(completed);

                if (allCompleted) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    refreshList();

                    // The scan guard is cleared here, in onError, on unreadable input and when there
                    // is nothing to lock. Until then, new scan results are ignored.
                    scanInProgress = false;

                    // Failed names are the entries marked 2; this map was reset at the start of
                    // the scan, so only this scan's bundles are listed.
                    List<String> failedBundles = new ArrayList<>();
                    for (Map.Entry<String, Integer> entry : entries) {
                        if (entry.getValue() == 2) {
                            failedBundles.add(entry.getKey());
                        }
                    }

                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setCancelable(false).create();
                    alertDialog.setTitle("Bundle 锁定");
                    StringBuilder message = new StringBuilder("Bundle 锁定成功。");
                    if (pendingSwitch != null) {
                        message.append("开始锁定 API 环境！");
                    }
                    // Any failure replaces the whole success text, including the environment note,
                    // with the failed names one per line and a hint to cancel and scan again.
                    if (failedBundles.size() > 0) {
                        message = new StringBuilder("以下Bundle 锁定失败：");
                        message.append("\n");
                        for (String bundle : failedBundles) {
                            message.append(bundle);
                            message.append("\n");
                        }
                        message.append("可取消后重新扫码尝试锁定！");
                    }
                    alertDialog.setMessage(message);
                    // Cancel only dismisses the dialog, so the pending environment switch is not
                    // started from this path.
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                dialogInterface.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The label is "开始锁定" when a switch is pending and "确定" otherwise. The switch
                    // is started even when some bundles failed, and it runs after a 1000 ms delay
                    // through MainThreadRunner.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, pendingSwitch == null ? "确定" : "开始锁定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (pendingSwitch != null) {
                                        MainThreadRunner.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pendingSwitch.run();
                                            }
                                        }, 1000L);
                                    } else {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        });
    }

    // First module for platform 1 whose app code matches the running host app.
    public LockInfo.Bundle.ModulesBean findMatchingModule(LockInfo.Bundle bundle) {
        List<LockInfo.Bundle.ModulesBean> modules = bundle.getModules();
        LockInfo.Bundle.ModulesBean targetModule = null;
        if (!CollectionUtils.isEmpty(modules)) {
            for (LockInfo.Bundle.ModulesBean module : modules) {
                // App code 0 matches when ToolInitializer.isTakeoutApp is true, 1 when
                // isPartnerApp is true and 2 when isHostApp is true. A null or empty module list,
                // or no match, returns null, which callers report as a failure.
                if (module.getPlatform() == 1 &&
                        ((ToolInitializer.isTakeoutApp() && module.getApp() == 0) ||
                                (ToolInitializer.isPartnerApp() && module.getApp() == 1) ||
                                (ToolInitializer.isHostApp() && module.getApp() == 2))) {
                    targetModule = module;
                    break;
                }
            }
        }
        return targetModule;
    }

    /**
     * Unlocks one Mach or Mach Pro entry; it does nothing when dev settings are absent.
     */
    public final void unlockBundle(LockBundleInfo lockBundleInfo) {
        DevSettings dev = MachCommon.getInstance().getDevSettings();
        if (dev != null) {
            // The lockBundleMap entry is removed by templateId before the bundle directory is
            // deleted.
            dev.lockBundleMap.remove(lockBundleInfo.templateId);
            File bundleDir = new File(lockBundleInfo.bundleDir);
            TemplateFileUtil.deleteFile(bundleDir);
        }
    }

    /**
     * Static, so it needs no fragment instance. Mach locks are removed by deleting each entry's
     * directory and then clearing the map. Locked MRN bundles are gathered by name, so the last of
     * any bundles sharing a name is the one kept; each is then unlocked and deleted. Exceptions in
     * the MRN part are only printed, while the Mach part is not wrapped.
     */
    public static void clearLockedBundles() {
        DevSettings dev = MachCommon.getInstance().getDevSettings();
        if (dev != null) {
            Set<Map.Entry<String, DevSettings.LockBundleInfo>> entries = dev.lockBundleMap.entrySet();
            for (Map.Entry<String, DevSettings.LockBundleInfo> entry : entries) {
                TemplateFileUtil.deleteFile(new File(entry.getValue().bundleDir));
            }
            dev.lockBundleMap.clear();
        }
        try {
            List<MRNBundle> allBundles = MRNBundleManager.createInstance(AppContextProvider.getContext()).getAllBundles();
            HashMap<String, MRNBundle> lockedBundles = new HashMap<>();
            if (!CollectionUtils.isEmpty(allBundles)) {
                for (MRNBundle bundle : allBundles) {
                    if (bundle.isLocked()) {
                        lockedBundles.put(bundle.name, bundle);
                    }
                }
            }
            if (!lockedBundles.isEmpty()) {
                Set<Map.Entry<String, MRNBundle>> entries = lockedBundles.entrySet();
                for (Map.Entry<String, MRNBundle> entry : entries) {
                    DebugBundleManager.getInstance(AppContextProvider.getContext()).setBundleLocked(entry.getKey(), entry.getValue().version, false);
                    DebugBundleManager.getInstance(AppContextProvider.getContext()).deleteBundle(entry.getValue(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds three fixed groups indexed by bundleType: 0 is Mach, 1 is Mach Pro and 2 is MRN.
     */
    public static class BundleListAdapter extends BaseExpandableListAdapter {
        public List<List<LockBundleInfo>> bundleGroups = new ArrayList<>();
        public Context context;

        public BundleListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Each call discards the old groups and creates three empty ones, so getGroupCount always
         * returns 3. Each bundle's bundleType indexes the group list, so it must be 0, 1 or 2,
         * which buildLockBundleList guarantees.
         */
        public void setBundles(List<LockBundleInfo> bundles) {
            this.bundleGroups.clear();
            for (int i = 0; i < 3; i++) {
                bundleGroups.add(new ArrayList<LockBundleInfo>());
            }
            if (!CollectionUtils.isEmpty(bundles)) {
                for (LockBundleInfo bundle : bundles) {
                    bundleGroups.get(bundle.bundleType).add(bundle);
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * Ids are plain positions (the group index and the child index within its group), so they
         * are reported as unstable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public int getGroupCount() {
            return bundleGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return bundleGroups.get(groupPosition).size();
        }

        @Override
        public List<LockBundleInfo> getGroup(int groupPosition) {
            return bundleGroups.get(groupPosition);
        }

        @Override
        public LockBundleInfo getChild(int groupPosition, int childPosition) {
            return bundleGroups.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder viewHolder;
            // A recycled row keeps its holder in the view tag, so the title view is looked up only
            // when a new row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.kit_fragment_environment_locker_group, parent, false);
                viewHolder = new GroupViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(DebugViewIds.group_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }
            String name = "Mach";
            // The label follows the fixed group order set in setBundles; any other position falls
            // back to "Mach".
            switch (groupPosition) {
                case 0:
                    name = "Mach";
                    break;
                case 1:
                    name = "Mach Pro";
                    break;
                case 2:
                    name = "MRN";
                    break;
            }
            viewHolder.titleView.setText(name);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.kit_fragment_environment_locker_item, parent, false);
                viewHolder = new ChildViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(DebugViewIds.item_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }

            LockBundleInfo bundle = bundleGroups.get(groupPosition).get(childPosition);
            StringBuilder nameBuilder = new StringBuilder();
            // The prefix comes from env: 0 gives Test, 1 gives Prod and anything else gives
            // Unknown, which includes the MRN entries with env 2. For example, env 1, templateId
            // "foo" and version "3" read "（Prod)foo-3".
            String envName = bundle.env == 0 ? "（Test)" : bundle.env == 1 ? "（Prod)" : "（Unknown)";
            nameBuilder.append(envName).append(bundle.templateId).append("-").append(bundle.version);
            viewHolder.nameView.setText(nameBuilder.toString());
            return convertView;
        }

        public static class GroupViewHolder {
            public TextView titleView;
        }

        public static class ChildViewHolder {
            public TextView nameView;
        }
    }
}

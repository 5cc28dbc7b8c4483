/*
 * Builds a debug screen that switches the app between test and production settings: the API host
 * from TestEnvManager, the channel saved through MrnUpdateUtil, the "mach_debug" flag in
 * DebugStorage, and two external screens. A one-key option sets all three settings together.
 * onViewCreated builds the list and then registers a listener with EnvManager. That listener
 * passes environment changes to DebugKitManager's callback, except while a screen launched from
 * here is open. Every choice goes through showOptionDialog, whose callback saves the setting and
 * rewrites the item subtitles in envItems. Each method first lets PatchProxy dispatch to a
 * registered replacement for its id, and returns early if one exists.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.switchenv;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.switchtestenv.EnvChangeListener;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.DebugDrawables;
import com.sankuai.meituan.takeoutnew.debug.DebugKitManager;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.BaseDebugFragment;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.base.BaseKitAdapter;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.base.EnvItem;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.base.EnvItemAdapter;
import com.sankuai.meituan.takeoutnew.debug.utils.MrnUpdateUtil;
import com.sankuai.meituan.takeoutnew.debug.utils.SwitchEvnCaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Its layout must contain a view with id one_key that holds a name TextView and a right_icon
 * ImageView, and a recycler_view for the item list.
 */
public class SwitchEnvFragment extends BaseDebugFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TEST_ENV_LABEL = "Test环境";
    public static final String PROD_ENV_LABEL = "Prod环境";
    /**
     * Set to true by every listener callback after the first; the shown code never reads it.
     */
    public boolean envChanging;
    public EnvItemAdapter envAdapter;
    /**
     * True from the moment item 3 or 4 starts an external screen until onActivityResult runs;
     * while it is true the listener does not fire onEnvSwitched.
     */
    public boolean activityLaunched;
    public TestEnvManager envManager;
    /**
     * Row index of the last tapped item, or -1 before any tap; the MRN and Mach dialogs write
     * their subtitle back to this row.
     */
    public int selectedIndex;
    /**
     * Environment id captured when the fragment is constructed; it is the baseline for the
     * listener's first callback and for onActivityResult.
     */
    public int initialEnv;
    public List<EnvItem> envItems;
    /**
     * Marks the next listener callback as the first one after registration, so it is handled
     * differently from later callbacks.
     */
    public boolean needsRefresh;
    public EnvChangeListener envListener;

    public SwitchEnvFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // PatchProxy guard: if a replacement is registered for this id, it runs instead of the
        // body below. The same guard, with a different id, opens every method here.
        if (PatchProxy.isSupport(objArr, this, redirect, 16359572)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16359572);
            return;
        }
        this.activityLaunched = false;
        this.envManager = new TestEnvManager();
        this.selectedIndex = -1;
        this.initialEnv = EnvManager.getCurrentEnvId();
        this.envItems = new ArrayList();
        // The order of these five items is significant: the click handler in initViews and
        // refreshEnvLabels refer to rows by index 0–4.
        this.envItems.add(new EnvItem("API环境(更新会重启)", DebugDrawables.kit_more_icon));
        this.envItems.add(new EnvItem("MRN环境", DebugDrawables.kit_more_icon));
        this.envItems.add(new EnvItem("Mach环境", DebugDrawables.kit_more_icon));
        this.envItems.add(new EnvItem("API调试界面", DebugDrawables.kit_more_icon));
        this.envItems.add(new EnvItem("扫码切换泳道", DebugDrawables.kit_more_icon));
        this.needsRefresh = true;
        this.envListener = new EnvChangeListener() {
            @Override
            public void onEnvChanged(boolean changed) {
                // The first callback after registering only reports a change made before this screen opened
                if (SwitchEnvFragment.this.needsRefresh) {
                    SwitchEnvFragment.this.needsRefresh = false;
                    if (SwitchEnvFragment.this.initialEnv != EnvManager.getCurrentEnvId()) {
                        DebugKitManager.getInstance().callback.onEnvSwitched();
                        return;
                    }
                    return;
                }
                // From here on a callback reports a live change. onEnvSwitched is held back while
                // an external screen launched by items 3 or 4 is in front.
                SwitchEnvFragment.this.envChanging = true;
                if (SwitchEnvFragment.this.activityLaunched) {
                    return;
                }
                DebugKitManager.getInstance().callback.onEnvSwitched();
            }
        };
    }

    /**
     * Despite the name, this returns whether the saved channel is the product channel; when it is
     * true, the MRN row shows the Prod label.
     */
    public final boolean isTestEnvEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8098445)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 8098445)).booleanValue();
        }
        return MrnUpdateUtil.isProductChannel(getContext());
    }

    /**
     * Rewrites subtitles 0–2 from current state: row 0 gets the host, row 1 gets Prod when the
     * product channel is saved, and row 2 gets Prod when mach_debug is off. envAdapter must
     * already exist, because setItemSubtitle notifies it.
     */
    public final void refreshEnvLabels() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4363089)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4363089);
            return;
        }
        setItemSubtitle(0, this.envManager.getCurrentHost());
        setItemSubtitle(1, isTestEnvEnabled() ? PROD_ENV_LABEL : "Test环境");
        setItemSubtitle(2, isMachDebugDisabled() ? PROD_ENV_LABEL : "Test环境");
    }

    public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6260180)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(objArr, this, redirect, 6260180);
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL. The manager is attached here and also
        // returned, so initViews sets it a second time; the outcome is the same.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

    /**
     * Reads "mach_debug" with a default of false, so a fresh install counts as disabled and shows
     * the Prod label.
     */
    public final boolean isMachDebugDisabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7277217)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 7277217)).booleanValue();
        }
        return !DebugStorage.getBoolean(getContext(), "mach_debug", false);
    }

    public final void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12245971)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12245971);
            return;
        }
        refreshEnvLabels();
        // Registration happens after the labels are filled in. needsRefresh is then re-armed so
        // the next callback is treated as the first one for this view.
        EnvManager.registerEnvChangeListener(this.envListener);
        this.needsRefresh = true;
        // When TestEnvManager reports that it has finished, the labels are refreshed so row 0
        // shows the current host.
        this.envManager.setEnvFinishListener(new TestEnvManager.EnvFinishListener() {
            @Override
            public void onTestEnvFinish() {
                SwitchEnvFragment.this.refreshEnvLabels();
            }
        });
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15580894)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15580894);
            return;
        }
        // Sets up the "one-key switch" header row, which sits outside the RecyclerView.
        View findView = findView(DebugViewIds.one_key);
        ((TextView) findView(DebugViewIds.name)).setText("一键切换");
        ((ImageView) findView.findViewById(DebugViewIds.right_icon)).setVisibility(0);
        ((ImageView) findView.findViewById(DebugViewIds.right_icon)).setImageResource(DebugDrawables.kit_more_icon);
        findView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchEnvFragment.this.showOneKeySwitchDialog();
            }
        });
        this.envAdapter = new EnvItemAdapter();
        this.envAdapter.setItems(this.envItems);
        this.envAdapter.setOnItemClickListener(new BaseKitAdapter.OnItemClickListener<EnvItem>() {
            @Override
            public void onItemClick(EnvItem envItem, int i) {
                // Stored before dispatching so the MRN and Mach dialog callbacks know which row to
                // relabel.
                SwitchEnvFragment.this.selectedIndex = i;
                if (i == 0) {
                    SwitchEnvFragment.this.showEnvListDialog();
                } else if (i == 1) {
                    SwitchEnvFragment.this.showTestEnvDialog();
                } else if (i == 2) {
                    SwitchEnvFragment.this.showMachEnvDialog();
                } else if (i == 3) {
                    // Request code 1 is the only code onActivityResult acts on. This screen is
                    // started through the host activity, not through the fragment.
                    SwitchEnvFragment.this.activityLaunched = true;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imeituan://www.meituan.com/dev/switchtestenv"));
                    intent.setComponent(new ComponentName(SwitchEnvFragment.this.getActivity().getPackageName(), "com.sankuai.meituan.switchtestenv.TestEnvListActivity"));
                    SwitchEnvFragment.this.getActivity().startActivityForResult(intent, 1);
                } else if (i == 4) {
                    SwitchEnvFragment.this.activityLaunched = true;
                    Intent intent2 = new Intent(SwitchEnvFragment.this.getActivity(), SwitchEvnCaptureActivity.class);
                    // Unlike item 3, this uses the fragment's startActivityForResult with request
                    // code 2, which onActivityResult ignores apart from clearing activityLaunched.
                    SwitchEnvFragment.this.startActivityForResult(intent2, 2);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findView(DebugViewIds.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager(recyclerView));
        recyclerView.setAdapter(this.envAdapter);
    }

    /**
     * An index of -1, meaning no row has been tapped, is silently ignored. Any other index must be
     * within 0–4, or List.get throws.
     */
    public void setItemSubtitle(int i, String subtitle) {
        Object[] objArr = {new Integer(i), subtitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14475168)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14475168);
        } else if (i == -1) {
        } else {
            this.envItems.get(i).subtitle = subtitle;
            // Redraws the whole list, because only the item objects changed and the adapter holds
            // the same list.
            this.envAdapter.notifyDataSetChanged();
        }
    }

    public void showEnvListDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3459622)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3459622);
            return;
        }
        List<String> envNames = this.envManager.getEnvNames();
        // The names arrive asynchronously in TestEnvManager. An empty list is treated as "still
        // loading": a toast is shown and no dialog opens.
        if (envNames.isEmpty()) {
            Toast.makeText(getContext(), "数据获取中，请稍候", 0).show();
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < envNames.size(); i++) {
            arrayList.add(new EnvItem(envNames.get(i)));
        }
        // Preselects the current environment's row; if the current index is -1 (not found), the
        // first row is highlighted instead.
        showOptionDialog(arrayList, this.envManager.getCurrentEnvIndex() != -1 ? this.envManager.getCurrentEnvIndex() : 0, new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int i2) {
                int envId = SwitchEnvFragment.this.envManager.getEnvId(i2);
                // Id 1001 is never applied directly; choosing it sets 2559 instead.
                if (envId == 1001) {
                    envId = 2559;
                }
                SwitchEnvFragment.this.envManager.setCurrentEnvId(envId);
            }
        });
    }

    public void showMachEnvDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1480393)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1480393);
            return;
        }
        final ArrayList arrayList = new ArrayList();
        arrayList.add(new EnvItem("Test环境"));
        arrayList.add(new EnvItem(PROD_ENV_LABEL));
        // The preselection mirrors the label: flag off gives row 1 (Prod), flag on gives row 0
        // (Test).
        showOptionDialog(arrayList, isMachDebugDisabled() ? 1 : 0, new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int i) {
                SwitchEnvFragment switchEnvFragment = SwitchEnvFragment.this;
                switchEnvFragment.setItemSubtitle(SwitchEnvFragment.this.selectedIndex, ((EnvItem) arrayList.get(i)).title);
                // Row 0 (Test) stores true and row 1 (Prod) stores false, so the flag and the
                // row-2 label stay in agreement.
                DebugStorage.putBoolean(SwitchEnvFragment.this.getContext(), "mach_debug", i == 0);
                Toast.makeText(SwitchEnvFragment.this.getContext(), "设置成功", 0).show();
            }
        });
    }

    public void showOneKeySwitchDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15775365)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15775365);
            return;
        }
        final ArrayList arrayList = new ArrayList();
        arrayList.add(new EnvItem("Test环境"));
        arrayList.add(new EnvItem(PROD_ENV_LABEL));
        // Passing -1 leaves no row preselected, because the one-key choice covers several settings
        // that may disagree.
        showOptionDialog(arrayList, -1, new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int i) {
                // Example: choosing Test saves channel false and mach_debug true, and targets id
                // 1002. Choosing Prod saves channel true and mach_debug false, and targets id
                // 1000.
                boolean equals = ((EnvItem) arrayList.get(i)).title.equals("Test环境");
                MrnUpdateUtil.saveUpdateChannel(SwitchEnvFragment.this.getContext(), !equals);
                DebugStorage.putBoolean(SwitchEnvFragment.this.getContext(), "mach_debug", equals);
                SwitchEnvFragment.this.refreshEnvLabels();
                int i2 = equals ? 1002 : 1000;
                // When the API environment already matches, nothing would trigger the listener, so
                // only a toast suggests a restart. Otherwise setCurrentEnvId drives the change,
                // and the listener reports it.
                if (i2 == SwitchEnvFragment.this.envManager.getCurrentEnvId()) {
                    Toast.makeText(SwitchEnvFragment.this.getContext(), "设置成功，建议重启！", 0).show();
                } else {
                    SwitchEnvFragment.this.envManager.setCurrentEnvId(i2);
                }
            }
        });
    }

    /**
     * Shows a one-tap list dialog whose rows come from EnvAdapter, with row i highlighted (-1 for
     * none). A tap updates the highlight first and then reports the adapter's index, so the
     * listener receives the tapped row; a null listener is allowed.
     */
    public void showOptionDialog(List<EnvItem> list, int i, final OnOptionSelectedListener onOptionSelectedListener) {
        Object[] objArr = {list, new Integer(i), onOptionSelectedListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7976089)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7976089);
            return;
        }
        final EnvAdapter envAdapter = new EnvAdapter();
        envAdapter.setSelectedIndex(i);
        envAdapter.setItems(list);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setAdapter(envAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                envAdapter.setSelectedIndex(i2);
                OnOptionSelectedListener listener = onOptionSelectedListener;
                if (listener != null) {
                    listener.onOptionSelected(envAdapter.getSelectedIndex());
                }
            }
        });
        builder.show();
    }

    public void showTestEnvDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1650576)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1650576);
            return;
        }
        final ArrayList arrayList = new ArrayList();
        arrayList.add(new EnvItem("Test环境"));
        arrayList.add(new EnvItem(PROD_ENV_LABEL));
        // Preselects Prod (row 1) when the product channel is saved, and Test (row 0) otherwise.
        showOptionDialog(arrayList, isTestEnvEnabled() ? 1 : 0, new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int i) {
                SwitchEnvFragment switchEnvFragment = SwitchEnvFragment.this;
                switchEnvFragment.setItemSubtitle(SwitchEnvFragment.this.selectedIndex, ((EnvItem) arrayList.get(i)).title);
                // Choosing row 1 (Prod) saves true and row 0 (Test) saves false, matching how
                // isTestEnvEnabled is read back.
                MrnUpdateUtil.saveUpdateChannel(SwitchEnvFragment.this.getContext(), i != 0);
                Toast.makeText(SwitchEnvFragment.this.getContext(), "设置成功", 0).show();
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        boolean isTest = false;
        Object[] objArr = {new Integer(i), new Integer(i2), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9745988)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9745988);
            return;
        }
        // Cleared for every result so that later environment changes reach onEnvSwitched again.
        this.activityLaunched = false;
        int currentEnv = EnvManager.getCurrentEnvId();
        // Only request code 1 counts, and only when the id differs from the one seen at
        // construction. Example: starting at 1000 and returning at 1002 sets isTest, saves channel
        // false and mach_debug true, just as the one-key Test choice does.
        if (i == 1 && this.initialEnv != currentEnv) {
            if (currentEnv == 1002) {
                isTest = true;
            }
            MrnUpdateUtil.saveUpdateChannel(getContext(), !isTest);
            DebugStorage.putBoolean(getContext(), "mach_debug", isTest);
            refreshEnvLabels();
        }
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9674912)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9674912);
            return;
        }
        super.onDestroyView();
        // Pairs with the registration in initData; without it, the listener would keep this
        // fragment alive after its view is gone.
        EnvManager.unregisterEnvChangeListener(this.envListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7967937)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7967937);
            return;
        }
        super.onViewCreated(view, bundle);
        // initViews must run first, because initData refreshes labels through envAdapter, which
        // initViews creates.
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.kit_fragment_switch_environment;
    }

    /**
     * Receives the row index chosen in showOptionDialog.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int i);
    }
}

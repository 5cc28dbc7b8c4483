/*
 * Builds a draggable Mach tag for a MachPro page and, when it is tapped, a full-screen tools
 * dialog for the page's bundle. getTagView's touch listener moves the tag by editing its margins
 * and treats a short press as a tap that calls showDialog; showDialog builds its content with
 * createDialogView. That content lists the fragment's bundle versions, offers local-server and
 * lock controls that start other activities, and adds one createSubBundleView row per matching sub
 * bundle. Local-server state is one JSON object in MachStorage, keyed by bundle name, shared by
 * the switch, the rows and those activities.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.MachStorage;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantStyles;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.MachLockBundleActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPLocalServerActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MachProPlaygroundCaptureActivity;
import com.sankuai.waimai.mach.manager.cache.BundleInfo;
import com.sankuai.waimai.mach.manager_new.MachManager;
import com.sankuai.waimai.machpro.container.MPFragment;
import com.sankuai.waimai.machpro.util.MPUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class MPToolsHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced on every showDialog call; the content view's click listener dismisses whichever
     * dialog was created last.
     */
    public Dialog mDialog;
    public String mBundleName;
    public String mBundleVersion;
    /**
     * Source of the main and sub bundle versions shown in the dialog; when null, no version lines
     * are added.
     */
    public MPFragment mFragment;

    public MPToolsHelper(MPFragment fragment, String blockBundleName) {
        if (PatchProxy.isSupport(new Object[]{fragment, blockBundleName}, this, changeQuickRedirect, 10134348)) {
            PatchProxy.accessDispatch(new Object[]{fragment, blockBundleName}, this, changeQuickRedirect, 10134348);
            return;
        }
        mBundleName = blockBundleName;
        mFragment = fragment;
    }

    //添加业务包与主包版本信息
    private void addBundleInfoView(Context context, LinearLayout linearLayout) {
        if (PatchProxy.isSupport(new Object[]{context, linearLayout}, this, changeQuickRedirect, 13914280)) {
            PatchProxy.accessDispatch(new Object[]{context, linearLayout}, this, changeQuickRedirect, 13914280);
            return;
        }
        if (mFragment != null) {
            int index = 0;
            if (mFragment.getMainBundle() != null) {
                String version = mFragment.getMainBundle().getVersion();
                String bundleName = mFragment.getMainBundle().getBundleName();
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setText("主包：" + bundleName + "@" + version);
                linearLayout.addView(textView, 0);
                index = 1;
            }
            if (mFragment.getSubBundles() != null) {
                Map<String, BundleInfo> subs = mFragment.getSubBundles();
                for (String key : subs.keySet()) {
                    BundleInfo subBundle = subs.get(key);
                    String version = subBundle.getVersion();
                    String bundleName = subBundle.getBundleName();
                    TextView textView = new TextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    textView.setText("子包：" + bundleName + "@" + version);
                    // index++ keeps sub bundles in iteration order below the main bundle line,
                    // instead of each new one being pushed above the previous.
                    linearLayout.addView(textView, index++);
                }
            }
        }
    }

    private View createDialogView(final Context context, final String bundleName) {
        if (PatchProxy.isSupport(new Object[]{context, bundleName}, this, changeQuickRedirect, 4122831)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, bundleName}, this, changeQuickRedirect, 4122831);
        }
        FrameLayout contentView = (FrameLayout) LayoutInflater.from(context).inflate(AssistantLayouts.mp_tools_layout, null);
        // A tap on the root area, outside controls that handle their own clicks, closes the
        // dialog; this depends on showDialog assigning mDialog before calling this method.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        //添加bundle信息
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(AssistantViewIds.mp_bundle_info_layout);
        addBundleInfoView(context, linearLayout);

        // 本地小程序开关
        boolean checked = false;
        try {
            // The switch starts on only when the stored config holds an object under this bundle
            // name. An empty string, malformed JSON or a non-object value leaves it off, because
            // exceptions here are ignored.
            String mpLocalServerConfigStr = MachStorage.getString(context, "mp_local_server_channel", "mp_local_server_key", "");
            if (!TextUtils.isEmpty(mpLocalServerConfigStr)
                    && new JSONObject(mpLocalServerConfigStr).optJSONObject(bundleName) != null) {
                checked = true;
            }
        } catch (Exception e) {
        }
        Switch localServerSwitch = (Switch) contentView.findViewById(AssistantViewIds.main_local_server_switch);
        localServerSwitch.setChecked(checked);
        localServerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on writes nothing here; it opens MPLocalServerActivity with
                // the bundle name. Turning it off removes this bundle's key from the stored JSON
                // and writes the result back. If the stored string is empty or invalid, parsing
                // throws, so nothing is written and no toast appears.
                if (isChecked) {
                    Intent intent = new Intent();
                    intent.setClass(context, MPLocalServerActivity.class);
                    intent.putExtra("main_bundle", bundleName);
                    context.startActivity(intent);
                } else {
                    try {
                        String mpLocalServerConfigStr = MachStorage.getString(context, "mp_local_server_channel", "mp_local_server_key", "");
                        JSONObject jsonObject = new JSONObject(mpLocalServerConfigStr);
                        jsonObject.remove(bundleName);
                        MachStorage.putString(context, "mp_local_server_channel", "mp_local_server_key", jsonObject.toString());
                        Toast.makeText(context, "关闭 Local Server 成功!" + bundleName, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }
        });

        //强制升级
        View triggerCheckUpdate = contentView.findViewById(AssistantViewIds.trigger_check_update);
        triggerCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Triggers the template updater's check with no bundle argument, so it is not
                // limited to the bundle this dialog shows.
                MachManager.getInstance().getTemplateUpdater().checkUpdate();
            }
        });

        // 锁定Bundle
        View lockBundleBtn = contentView.findViewById(AssistantViewIds.lock_bundle);
        // This button and the two after it only start an activity with a flag or the bundle name;
        // no result is read back, so changes they make appear only the next time the dialog is
        // built.
        lockBundleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MachLockBundleActivity.class);
                intent.putExtra("mach_pro", true);
                context.startActivity(intent);
            }
        });

        // 子包 Local Server
        View subLocalServerBtn = contentView.findViewById(AssistantViewIds.sub_local_server);
        subLocalServerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MPLocalServerActivity.class);
                intent.putExtra("main_bundle", bundleName);
                context.startActivity(intent);
            }
        });

        // 扫二维码锁定小程序化工具
        View qrLockBundleBtn = contentView.findViewById(AssistantViewIds.qr_lock_bundle);
        qrLockBundleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MachProPlaygroundCaptureActivity.class);
                intent.putExtra("qr_lock", true);
                context.startActivity(intent);
            }
        });

        // 当前配置的 local server
        LinearLayout localServerListView = (LinearLayout) contentView.findViewById(AssistantViewIds.container);
        try {
            // Values are objects carrying main_bundle and is_sub_bundle; a row is added only when
            // both match. For example {"cart":{"main_bundle":"home","is_sub_bundle":true}} adds a
            // cart row when bundleName is home, while an entry with is_sub_bundle false adds none.
            // A parse error drops the whole list silently.
            String mpLocalServerConfigStr = MachStorage.getString(context, "mp_local_server_channel", "mp_local_server_key", "");
            if (!TextUtils.isEmpty(mpLocalServerConfigStr)) {
                JSONObject jsonObject = new JSONObject(mpLocalServerConfigStr);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String subBundleName = it.next();
                    JSONObject lockInfo = jsonObject.optJSONObject(subBundleName);
                    if (lockInfo != null && TextUtils.equals(lockInfo.optString("main_bundle"), bundleName)
                            && lockInfo.optBoolean("is_sub_bundle")) {
                        View subView = createSubBundleView(context, subBundleName);
                        localServerListView.addView(subView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        } catch (Exception e) {
        }
        return contentView;
    }

    private View createSubBundleView(final Context context, final String bundleName) {
        if (PatchProxy.isSupport(new Object[]{context, bundleName}, this, changeQuickRedirect, 1067463)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, bundleName}, this, changeQuickRedirect, 1067463);
        }

        // Tapping the row removes its bundle's key from the stored config and then takes the row
        // out of its parent. The row is removed even when the config is empty or fails to parse,
        // so the list and the storage can differ until the dialog is rebuilt.
        final LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.parseColor("#3300ff00"));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String mpLocalServerConfigStr = MachStorage.getString(context, "mp_local_server_channel", "mp_local_server_key", "");
                    if (!TextUtils.isEmpty(mpLocalServerConfigStr)) {
                        JSONObject jsonObject = new JSONObject(mpLocalServerConfigStr);
                        jsonObject.remove(bundleName);
                        MachStorage.putString(context, "mp_local_server_channel", "mp_local_server_key", jsonObject.toString());
                        Toast.makeText(context, "关闭 Local Server 成功! " + bundleName, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        });

        TextView textView = new TextView(context);
        textView.setText(bundleName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding((int) MPUtils.dpToPx(20.0f), (int) MPUtils.dpToPx(15.0f), 0, (int) MPUtils.dpToPx(15.0f));
        contentView.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#66333333"));
        // A view one pixel high below the text separates consecutive rows in the list.
        contentView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return contentView;
    }

    private void showDialog(Context context, String bundleName) {
        if (PatchProxy.isSupport(new Object[]{context, bundleName}, this, changeQuickRedirect, 11716510)) {
            PatchProxy.accessDispatch(new Object[]{context, bundleName}, this, changeQuickRedirect, 11716510);
            return;
        }
        // A new dialog is created on every tap, and createDialogView runs after mDialog is
        // assigned so its dismiss listener has a dialog to close.
        mDialog = new Dialog(context, AssistantStyles.MachProDialogTheme);
        mDialog.addContentView(createDialogView(context, bundleName), new ViewGroup.LayoutParams(-1, -1));
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the window, and dimAmount 0 leaves the content
        // behind it undimmed.
        params.width = -1;
        params.height = -1;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        mDialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public View getTagView(final Context context, final String bundleName) {
        if (PatchProxy.isSupport(new Object[]{context, bundleName}, this, changeQuickRedirect, 7579823)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, bundleName}, this, changeQuickRedirect, 7579823);
        }
        // The caller must add this FrameLayout to a parent whose layout params are
        // MarginLayoutParams, because dragging casts them and moves the tag by changing its
        // margins.
        final FrameLayout layout = new FrameLayout(context);
        try {
            TextView textView = new TextView(context);
            layout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setText("Mach");
            textView.setPadding(15, 15, 15, 15);
            textView.setBackgroundColor(Color.parseColor("#6600ff00"));
            textView.setTextColor(Color.RED);
            layout.setOnTouchListener(new View.OnTouchListener() {
                // Per-gesture state: last holds the previous pointer position for step-by-step
                // moves, and start holds the press position for telling a tap from a drag.
                float lastX = 0;
                float lastY = 0;
                float startX = 0;
                float startY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        startX = event.getRawX();
                        startY = event.getRawY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Moves the tag by the change since the previous event, using raw screen
                        // coordinates so the tag's own movement does not shift the reference
                        // point. A pointer moving from x=100 to x=112.6 adds 12 to leftMargin,
                        // because the compound assignment truncates to int.
                        float xMoveDistance = event.getRawX() - lastX;
                        float yMoveDistance = event.getRawY() - lastY;
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                        params.leftMargin += xMoveDistance;
                        params.topMargin += yMoveDistance;
                        layout.setLayoutParams(params);

                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 移动小于5 认为点击事件
                        if (Math.abs(event.getRawX() - startX) < 5 && Math.abs(event.getRawY() - startY) < 5) {
                            showDialog(context, bundleName);
                        }
                    }
                    // Consuming every event keeps the MOVE and UP events of the gesture coming to
                    // this listener.
                    return true;
                }
            });
        } catch (Exception e) {
        }
        return layout;
    }
}

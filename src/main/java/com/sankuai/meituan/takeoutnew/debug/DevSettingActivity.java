/*
 * Shows debug tool categories in a RecyclerView and lets the user set or clear a string stored in
 * DebugStorage under the key KEY_KIT_MIS. onCreate binds the list and the two alternate header
 * layouts, then calls loadKits with the stored value or an empty string. loadKits asks
 * KitRepository for the categories. On success it writes the value to storage, refreshes the
 * header through updateMisView and hands the list to CategoryAdapter. On failure it shows a list
 * parsed from embedded JSON and leaves storage alone. Each method first offers its call to
 * PatchProxy; when PatchProxy accepts, the rest of the method body does not run.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.takeoutnew.debug.bean.CategoryBean;
import com.sankuai.meituan.takeoutnew.debug.http.api.KitRepository;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.share.MwsMessageSender;
import com.sankuai.meituan.takeoutnew.debug.utils.ReportUtil;
import com.sankuai.meituan.takeoutnew.debug.utils.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;

/**
 * Activity whose header has two layouts: a login layout that opens an input dialog, and a logout
 * layout with an avatar and a logout button. The value stored under KEY_KIT_MIS decides which one
 * is visible. The body is a vertical list of categories fed by loadKits.
 */
public class DevSettingActivity extends Activity {

    /**
     * Static hook passed to every PatchProxy.isSupport check here, together with the method's
     * arguments and a per-method number. When isSupport returns true, the call goes to
     * PatchProxy.accessDispatch and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page key the statistics reports (ReportUtil) are written under.
     */
    public static String pageInfoKey;

    /**
     * Assigned in onCreate from DebugViewIds.content, after setContentView; initRecyclerView
     * dereferences it, so that assignment has to come first.
     */
    public RecyclerView recyclerView;
    /**
     * Created in the constructor and attached once in initRecyclerView. Later data changes go only
     * through setCategoryBeans, from both the success and the fallback path of loadKits.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * The header views stay null until initMisViews runs. updateMisView dereferences them and
     * leaves exactly one of misLoginLayout and misLogoutLayout visible, so they must be bound
     * before any call to it.
     */
    public LinearLayout misLogoutLayout;
    public ImageView misAvatar;
    public TextView misLogoutButton;
    public LinearLayout misLoginLayout;
    public TextView misLoginButton;
    public String misKey;

    /**
     * Used only by the onFail fallback in loadKits, to parse the embedded category JSON.
     */
    public Gson gson;

    /**
     * Holds the dialog from showMisDialog without keeping it strongly reachable. Because the
     * target can be gone, dismissDialog checks both the reference and its target for null.
     */
    public WeakReference<Dialog> dialogRef;

    /**
     * If PatchProxy accepts the call, the method returns before the three assignments, and
     * categoryAdapter, misKey and gson stay null.
     */
    public DevSettingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3926945)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3926945);
            return;
        }
        categoryAdapter = new CategoryAdapter();
        misKey = "KEY_KIT_MIS";
        gson = new Gson();
    }

    /**
     * Hides the soft keyboard for the view that currently has focus in the given activity. If no
     * view has focus, it does nothing. It clears focus and passes that view's window token to
     * InputMethodManager. The only caller shown is the dismiss listener in showMisDialog.
     */
    public static void hideKeyboard(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 2488174)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 2488174);
            return;
        }
        View v = activity.getCurrentFocus();
        if (v != null) {
            v.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view, which is why the null check above has
            // to pass first. Flag 0 requests no special hide behaviour.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
        }
    }

    /**
     * The two booleans are boxed as Byte 1 or 0 so they fit the PatchProxy argument array.
     * darkFont is applied only when fullScreen is true. With fullScreen false, the status bar font
     * is left as it is, and setFullScreen(activity, false) still runs. onCreate calls this with
     * true and true.
     */
    public static void applyWindow(Activity activity, boolean fullScreen, boolean darkFont) {
        Object[] objArr = {activity, new Byte(fullScreen ? (byte) 1 : (byte) 0), new Byte(darkFont ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11655502)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11655502);
            return;
        }
        if (fullScreen) {
            WindowUtils.setStatusBarDarkFont(activity, darkFont);
        }
        WindowUtils.setFullScreen(activity, fullScreen);
    }

    /**
     * Writes the empty string to storage before refreshing, so updateMisView shows the login
     * layout at once, without waiting for the network. loadKits("") then fetches the list for an
     * empty value; if that succeeds, it stores "" again.
     */
    public final void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9939947)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9939947);
            return;
        }
        DebugStorage.putString(AppContextProvider.getContext(), "KEY_KIT_MIS", "");
        updateMisView();
        loadKits("");
    }


    /**
     * Does nothing when no dialog has been shown or the weakly held dialog is already gone. Called
     * at the start of showMisDialog and from both loadKits callbacks, so an open login dialog
     * closes whether the fetch succeeds or fails.
     */
    public final void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12489198)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12489198);
            return;
        }
        if (dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismiss();
        }
    }

    /**
     * Reads the value from storage on each call instead of taking it as an argument, so the header
     * matches whatever logout or loadKits last wrote. A missing value falls back to "" and counts
     * as empty, which shows the login layout. Any other value shows the logout layout, loads the
     * avatar and hides the login layout.
     */
    public final void updateMisView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7194817)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7194817);
            return;
        }
        String mis = DebugStorage.getString(AppContextProvider.getContext(), "KEY_KIT_MIS", "");
        if (TextUtils.isEmpty(mis)) {
            misLoginLayout.setVisibility(View.VISIBLE);
            misLogoutLayout.setVisibility(View.GONE);
        } else {
            misLogoutLayout.setVisibility(View.VISIBLE);
            // The listener is replaced on each call and captures the value read in this call, so
            // tapping the avatar toasts the current value, not an older one.
            misAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AppContextProvider.getContext(), "mis号：" + mis, Toast.LENGTH_SHORT).show();
                }
            });
            // The avatar image URL is a fixed prefix with the stored value appended unchanged, so
            // a value "abc" loads the image whose path ends in "/abc".
            ImageLoader.get().load("https://avatar.example/api/avatar/" + mis).into(misAvatar);
            misLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the five header views and wires the two buttons, then calls updateMisView to set the
     * first visibility. It must run after setContentView, because findViewById searches the
     * content layout. It must also run before any loadKits callback, because those callbacks call
     * updateMisView on these fields.
     */
    public final void initMisViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1417306)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1417306);
            return;
        }
        misLogoutLayout = findViewById(DebugViewIds.mis_logout_lly);
        misAvatar = findViewById(DebugViewIds.mis_content);
        misLogoutButton = findViewById(DebugViewIds.mis_logout);
        misLogoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header button records a statistics event through ReportUtil before it acts.
                // Logout goes straight to logout(); login only opens the dialog and changes
                // nothing until the dialog's own button is pressed.
                ReportUtil.reportView();
                logout();
            }
        });
        misLoginLayout = findViewById(DebugViewIds.mis_login_lly);
        misLoginButton = findViewById(DebugViewIds.mis_login);
        misLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.reportShow();
                showMisDialog();
            }
        });
        // Sets the first header state from storage, before onCreate starts the first fetch.
        updateMisView();
    }

    /**
     * Attaches a vertical LinearLayoutManager and categoryAdapter to recyclerView. Data arrives
     * later through setCategoryBeans, so the list starts empty until a loadKits callback fills it.
     */
    public void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13423616)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13423616);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Steps run in this order: the window mode is set before super.onCreate and setContentView;
     * views are looked up after setContentView; the list and header are bound before loadKits,
     * whose callbacks use them; the statistics calls come last. The first fetch uses the stored
     * value, or "" when nothing is stored.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy accepts the call, super.onCreate and every step below are skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8597775)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8597775);
            return;
        }
        // pageInfoKey is static, so it holds the value from whichever instance ran onCreate last.
        pageInfoKey = AppUtils.getPageInfoKey(this);
        applyWindow(DevSettingActivity.this, true, true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dev_kits);
        recyclerView = findViewById(DebugViewIds.content);
        initRecyclerView();
        initMisViews();
        // Reloads with the value from the previous session, so the header and the list start from
        // the same stored value.
        loadKits(DebugStorage.getString(AppContextProvider.getContext(), "KEY_KIT_MIS", ""));
        ReportUtil.reportButtonClick();
        ReportUtil.setupStatistics();
    }


    /**
     * Calls super.onDestroy first. KitRepository.cancelSubscriptions is a static call with no
     * arguments, so nothing in the call ties it to this instance.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14726384)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14726384);
            return;
        }
        super.onDestroy();
        KitRepository.cancelSubscriptions();
    }

    /**
     * Builds a new dialog on each call. Any dialog still held by dialogRef is dismissed first, and
     * dialogRef is pointed at the new one after show. The login and send buttons both require
     * isValidMis to pass; if it fails, they show a short toast and leave the dialog open for
     * another try.
     */
    public final void showMisDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11159915)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11159915);
            return;
        }
        dismissDialog();
        // Inflated with a null parent, so the root view's layout parameters are not resolved
        // against a parent. The Dialog takes the inflated view as its content below.
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dev_kits_mis_dialog, null);
        EditText misInput = dialogView.findViewById(DebugViewIds.kits_mis_dialog_input);
        TextView loginButton = dialogView.findViewById(DebugViewIds.kits_mis_dialog_login);
        TextView daxiangButton = dialogView.findViewById(DebugViewIds.kits_mis_dialog_to_daxiang);
        TextView cancelButton = dialogView.findViewById(DebugViewIds.kits_mis_dialog_cancel);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login does not dismiss the dialog itself: loadKits closes it in either callback,
                // and stores the value only on success. Example: input "  abc " trims to "abc",
                // passes isValidMis and is fetched. Input of only spaces trims to "", which leads
                // only to a toast.
                String mis = misInput.getEditableText().toString().trim();
                if (!isValidMis(mis)) {
                    Toast.makeText(DevSettingActivity.this, "请输入mis号", Toast.LENGTH_SHORT).show();
                } else {
                    loadKits(mis);
                }
            }
        });
        daxiangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same trim-and-check as login. The value goes to
                // MwsMessageSender.sendLink together with a fixed link and a null third argument.
                String mis = misInput.getEditableText().toString().trim();
                if (!isValidMis(mis)) {
                    Toast.makeText(DevSettingActivity.this, "请输入mis号", Toast.LENGTH_SHORT).show();
                } else {
                    // A JSONException from sendLink is only printed. The confirmation toast and
                    // dismissDialog still run after it, so the dialog closes whether or not the
                    // send threw.
                    try {
                        MwsMessageSender.getInstance().sendLink(misInput.getEditableText().toString().trim(), "https://wiki.example/page/567666445", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(DevSettingActivity.this, "已发送，请查收", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }
            }
        });
        // Cancel only dismisses; nothing is stored and no fetch starts.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        // A touch outside the dialog cancels it, and a cancel also dismisses, so the dismiss
        // listener below runs on that path too.
        dialog.setCanceledOnTouchOutside(true);
        // Each way the dialog closes (the buttons through dismissDialog, a touch outside, or back)
        // ends here, and hideKeyboard runs on the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DevSettingActivity.hideKeyboard(DevSettingActivity.this);
            }
        });
        dialog.show();
        // Assigned only after show. The previous dialog was already dismissed at the top of this
        // method, so dialogRef never points at two open dialogs.
        dialogRef = new WeakReference<>(dialog);

    }

    /**
     * Fetches the categories for the given value. mis is final so the callbacks can capture it.
     * The value is written to DebugStorage only in onSuccess, so a failed login keeps the old
     * stored value and header. Both callbacks dismiss the dialog, call
     * DebugKitManager.prepareCategories and then feed CategoryAdapter.
     */
    public final void loadKits(final String mis) {
        if (PatchProxy.isSupport(new Object[]{mis}, this, changeQuickRedirect, 4414460)) {
            PatchProxy.accessDispatch(new Object[]{mis}, this, changeQuickRedirect, 4414460);
            return;
        }
        KitRepository.fetchKitList("waimai", mis, new KitRepository.KitCallback() {
            @Override
            public void onSuccess(List<CategoryBean> categoryBeans) {
                dismissDialog();
                // prepareCategories receives the list before the adapter does, on this path and on
                // the fallback path.
                DebugKitManager.prepareCategories(categoryBeans);
                // Example: logging in with "abc" stores "abc" here; updateMisView on the next line
                // then shows the logout layout and loads the avatar for "abc". The loadKits("")
                // call from logout stores "" and keeps the login layout.
                DebugStorage.putString(AppContextProvider.getContext(), "KEY_KIT_MIS", mis);
                updateMisView();
                categoryAdapter.setCategoryBeans(categoryBeans);
            }

            // The fallback JSON holds eight categories with ids 0 to 7. Each tool's type equals
            // its category's id. Tool ids count up from the category id times 100: 100 to 108 in
            // category 1, 500 to 505 in category 5, and 0 to 10 in category 0. A few tools also
            // carry androidDebugToolClassName or iOSDebugToolClassName fields.
            @Override
            public void onFail() {
                // This path writes nothing to storage and does not call updateMisView, so the
                // header keeps its state. After the toast, the JSON is parsed again on every
                // failure. The anonymous TypeToken subclass gives Gson the full List<CategoryBean>
                // type, which a plain List.class cannot express because of erasure.
                dismissDialog();
                Toast.makeText(DevSettingActivity.this, "获取数据失败,使用兜底数据", Toast.LENGTH_SHORT).show();
                // Built-in kit list used when the request fails
                List<CategoryBean> beans = gson.fromJson("[\n" +
                        "    {\n" +
                        "        \"name\":\"基础工具\",\n" +
                        "        \"id\": 0,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"基础信息\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/Slice%201.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 0,\n" +
                        "                \"toolAlias\": \"waimai_debug_app_info\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"环境切换\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%88%87%E6%8D%A2%E7%8E%AF%E5%A2%83-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 1,\n" +
                        "                \"toolAlias\": \"waimai_debug_env\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"二维码识别\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E4%BA%8C%E7%BB%B4%E7%A0%81-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 2,\n" +
                        "                \"toolAlias\": \"waimai_debug_qrcode_scan\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"地址模拟\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%9C%B0%E5%9D%80-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 3,\n" +
                        "                \"toolAlias\": \"waimai_debug_mock_location\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"沙盒管理\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E6%B2%99%E7%9B%92-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 4,\n" +
                        "                \"toolAlias\": \"waimai_debug_sanbox\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"UserDefaults\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E6%95%B0%E6%8D%AE-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 5,\n" +
                        "                \"toolAlias\": \"waimai_debug_userdefaults\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"清除沙盒数据\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%B7%A5%E5%85%B7-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 6,\n" +
                        "                \"toolAlias\": \"waimai_debug_clear_sanbox\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"NSLog日志\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E7%BC%96%E7%BB%84%205.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 7,\n" +
                        "                \"toolAlias\": \"waimai_debug_nslog\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"大象\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%A4%A7%E8%B1%A1-blakc.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 8,\n" +
                        "                \"toolAlias\": \"waimai_debug_daxiang\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"开发者模式\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%BC%80%E5%8F%91%E8%80%85-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 9,\n" +
                        "                \"toolAlias\": \"waimai_debug_developer\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"入口开关\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%B7%A5%E5%85%B7-black.png\",\n" +
                        "                \"type\": 0,\n" +
                        "                \"id\": 10,\n" +
                        "                \"toolAlias\": \"waimai_debug_toggle\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"性能工具\",\n" +
                        "        \"id\": 1,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"Crash列表\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/crash-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 100,\n" +
                        "                \"toolAlias\": \"waimai_debug_crash\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"Block列表\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/block-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 101,\n" +
                        "                \"toolAlias\": \"waimai_debug_block_list\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"Metrics\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/metrics-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 102,\n" +
                        "                \"toolAlias\": \"waimai_debug_metrics\"\n" +
                        "            },\n" +
                        "        {\n" +
                        "                \"toolName\": \"CPU\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/cpu-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 103,\n" +
                        "                \"toolAlias\": \"waimai_debug_cpu\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"FPS\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/FPS-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 104,\n" +
                        "                \"toolAlias\": \"waimai_debug_fps\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"内存\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%86%85%E5%AD%98-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 105,\n" +
                        "                \"toolAlias\": \"waimai_debug_memory\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"Load耗时\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/load-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 106,\n" +
                        "                \"toolAlias\": \"waimai_debug_load_time\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"大图检测\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%9B%BE%E7%89%87-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 107,\n" +
                        "                \"toolAlias\": \"waimai_debug_big_image\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"LeakCanary\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%86%85%E5%AD%98-black.png\",\n" +
                        "                \"type\": 1,\n" +
                        "                \"id\": 108,\n" +
                        "                \"toolAlias\": \"waimai_debug_leak_canary\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"视图工具\",\n" +
                        "        \"id\": 2,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"视图检测\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E8%A7%86%E5%9B%BE%E6%A3%80%E6%B5%8B-black.png\",\n" +
                        "                \"type\": 2,\n" +
                        "                \"id\": 200,\n" +
                        "                \"toolAlias\": \"waimai_debug_ui_detect\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"洋葱\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E6%B4%8B%E8%91%B1-black.png\",\n" +
                        "                \"type\": 2,\n" +
                        "                \"id\": 201,\n" +
                        "                \"toolAlias\": \"waimai_debug_yangcong\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"UI子线程检测\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%B7%A5%E5%85%B7-black.png\",\n" +
                        "                \"iOSDebugToolClassName\": \"WMDSubUIThreadTool\",\n" +
                        "                \"androidDebugToolClassName\": \"\",\n" +
                        "                \"type\": 2,\n" +
                        "                \"id\": 202,\n" +
                        "                \"toolAlias\": \"waimai_debug_ui_child_thread\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"网络工具\",\n" +
                        "        \"id\": 3,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"AppMock\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/aPPMOCK-black.png\",\n" +
                        "                \"type\": 3,\n" +
                        "                \"id\": 300,\n" +
                        "                \"toolAlias\": \"waimai_debug_appmock\"\n" +
                        "                \n" +
                        "            }\n" +
                        "        ]\n" +
                        "\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"容器工具\",\n" +
                        "        \"id\": 4,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"MRN\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/mrn.png\",\n" +
                        "                \"type\": 4,\n" +
                        "                \"id\": 400,\n" +
                        "                \"toolAlias\": \"waimai_debug_mrn\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"基建工具\",\n" +
                        "        \"id\": 5,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"Mach\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/Mach.png\",\n" +
                        "                \"type\": 5,\n" +
                        "                \"id\": 500,\n" +
                        "                \"toolAlias\": \"waimai_debug_mach\"\n" +
                        "            },{\n" +
                        "                \"toolName\": \"Mach 预览\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/Mach.png\",\n" +
                        "                \"type\": 5,\n" +
                        "                \"id\": 501,\n" +
                        "                \"toolAlias\": \"waimai_debug_mach_playground\"\n" +
                        "            },{\n" +
                        "                \"toolName\": \"Alita\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/alita-black.png\",\n" +
                        "                \"type\": 5,\n" +
                        "                \"id\": 502,\n" +
                        "                \"toolAlias\": \"waimai_debug_alita\"\n" +
                        "            },{\n" +
                        "                \"toolName\": \"Alita 预览\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/alita-black.png\",\n" +
                        "                \"type\": 5,\n" +
                        "                \"id\": 503,\n" +
                        "                \"toolAlias\": \"waimai_debug_alita_playground\"\n" +
                        "            },{\n" +
                        "                \"toolName\": \"KNB页面\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%B7%A5%E5%85%B7-black.png\",\n" +
                        "                \"type\": 5,\n" +
                        "                \"id\": 504,\n" +
                        "                \"toolAlias\": \"waimai_debug_knb\"\n" +
                        "            },{\n" +
                        "                \"toolName\": \"AlphaTest\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/alpha-test-black.png\",\n" +
                        "                \"type\": 5,\n" +
                        "                \"id\": 505,\n" +
                        "                \"toolAlias\": \"waimai_alpha_test_tool\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"业务工具\",\n" +
                        "        \"id\": 6,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"闪购\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%B7%A5%E5%85%B7-black.png\",\n" +
                        "                \"type\": 6,\n" +
                        "                \"id\": 600,\n" +
                        "                \"toolAlias\": \"waimai_shangou_tool\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"toolName\": \"广告埋点\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E5%B7%A5%E5%85%B7-black.png\",\n" +
                        "                \"androidDebugToolClassName\": \"com.sankuai.meituan.takeoutnew.app.dev.kits.kits.AdKit\",\n" +
                        "                \"type\": 6,\n" +
                        "                \"id\": 601,\n" +
                        "                \"toolAlias\": \"waimai_ad_burying_point\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"name\":\"其他工具\",\n" +
                        "        \"id\": 7,\n" +
                        "        \"tools\": [\n" +
                        "            {\n" +
                        "                \"toolName\": \"旧版本\",\n" +
                        "                \"iconURL\": \"https://assets.example/v1/BUCKET_ID/waimai-debug-kit/icons-black/%E6%97%A7%E7%89%88%E6%9C%AC-black.png\",\n" +
                        "                \"type\": 7,\n" +
                        "                \"id\": 700,\n" +
                        "                \"toolAlias\": \"waimai_debug_old_debug\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "    }\n" +
                        "]\n" +
                        "\n" +
                        "\n", new TypeToken<List<CategoryBean>>() {
                }.getType());
                DebugKitManager.prepareCategories(beans);
                // Same hand-off as in onSuccess, so after a failed fetch the list shows the
                // built-in categories, not an empty list.
                categoryAdapter.setCategoryBeans(beans);
            }
        });
    }

    /**
     * Returns true when mis has at least one non-whitespace character. Examples: " " gives false,
     * and " a " gives true. mis must be non-null, because trim is called on it. Both callers pass
     * text already trimmed from the EditText, so the trim here repeats theirs.
     */
    public final boolean isValidMis(String mis) {
        if (PatchProxy.isSupport(new Object[]{mis}, this, changeQuickRedirect, 52056)) {
            // On the dispatched path, the result of accessDispatch is cast to Boolean and unboxed
            // as this method's return value.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mis}, this, changeQuickRedirect, 52056);
        }
        return !TextUtils.isEmpty(mis.trim());
    }

    /**
     * Only forwards to super.onResume, once PatchProxy declines the call.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11812993)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11812993);
            return;
        }
        super.onResume();
    }
}

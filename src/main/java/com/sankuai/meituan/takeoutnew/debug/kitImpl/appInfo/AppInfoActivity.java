/*
 * Builds a scrolling list of label–value rows from collectInfo, and a tap on a row copies that
 * value to the clipboard. createRootView assembles every view in code, and getLayoutId returns 0.
 * collectInfo gathers the package, version, union id, API env, device, OS and screen facts into an
 * insertion-ordered map, so the rows appear in the order the facts are put.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.appInfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.BaseDebugFragment;
import com.sankuai.meituan.takeoutnew.debug.utils.PackageUtils;
import com.sankuai.meituan.takeoutnew.debug.utils.SizeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * "基础信息" page (a fragment, shown through FragmentLauncher): app, device and env facts, one per
 * row; tapping a row copies its value.
 */
public class AppInfoActivity extends BaseDebugFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View createRootView(Bundle bundle) {
        final Context context = getContext();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels pads the outer list, and half of it pads the top and bottom of
        // each row.
        int padding = SizeUtils.dpToPx(context, 16);
        list.setPadding(padding, padding, padding, padding);
        scrollView.addView(list);
        // Each entry is captured as a final variable per iteration, so each click listener copies
        // the value of its own row and not the last one.
        for (final Map.Entry<String, String> entry : collectInfo(context).entrySet()) {
            TextView row = new TextView(context);
            row.setText(entry.getKey() + "：" + entry.getValue());
            row.setTextSize(14);
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null, and then nothing is copied and no toast is
                    // shown.
                    if (clipboard != null) {
                        // The key becomes the clip's label and the value becomes its text, and the
                        // toast names which item was copied.
                        clipboard.setPrimaryClip(ClipData.newPlainText(entry.getKey(), entry.getValue()));
                        Toast.makeText(context, "已复制" + entry.getKey(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            list.addView(row);
        }
        return scrollView;
    }

    public static Map<String, String> collectInfo(Context context) {
        // LinkedHashMap keeps insertion order, and that order is the display order of the rows.
        Map<String, String> info = new LinkedHashMap<>();
        // getPackageInfo2 always returns an info with packageName set. On its fallback path
        // versionName is null and versionCode is 0, so the version row reads "null (0)".
        PackageInfo packageInfo = PackageUtils.getPackageInfo2(context);
        info.put("包名", packageInfo.packageName);
        info.put("版本", packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        info.put("UnionId", AppInfoUtils.getUnionId(context));
        info.put("API环境", EnvManager.getEnvName(context));
        info.put("设备", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("系统", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 2340 screen at 440 dpi shows as "1080x2340 @440dpi".
        info.put("屏幕", metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi");
        return info;
    }
}

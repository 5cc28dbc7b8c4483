/*
 * Keeps a switch between Horn's old and new logic as the presence of a stop file under the app's
 * files directory, driven by the remote "horn_refactor" config. The constructor must run first: it
 * stores the registry and application context and publishes the registry through
 * HornRegistryHolder. registerHornCallback then subscribes to that key, passing the app's minor
 * version as a parameter. Each changed, non-empty value goes to applyConfig, which compares the
 * remote enable flag with isNewLogic and deletes or creates the stop file.
 */
package com.meituan.android.common.horn2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.HornRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HornStopSwitch {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HornRegistry config;
    /**
     * Which path this process is on; it only decides which way applyConfig may move the stop file
     * and is never changed here.
     */
    public boolean isNewLogic;
    public Context appContext;

    public HornStopSwitch(@NonNull HornRegistry config, @NonNull Context context, boolean isNewLogic) {
        Object[] objArr = {config, context, new Byte(isNewLogic ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4641709)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4641709);
            return;
        }
        this.config = config;
        // Prefers the application context so a long-lived switch does not hold a shorter-lived
        // context; falls back to the given one when that is null.
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            this.appContext = appCtx;
        } else {
            this.appContext = context;
        }
        this.isNewLogic = isNewLogic;
        HornRegistryHolder.setRegistry(config);
    }

    //创建停机开关文件，切换到新逻辑
    public static void createStopFile(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6609060)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6609060);
            return;
        }
        File stopFile = getStopFile(context);
        // An existing file returns early, so repeated calls leave it as it is.
        if (stopFile.exists()) {
            return;
        }
        File parentFile = stopFile.getParentFile();
        // The stop file sits one level below the files directory, so the horn directory must exist
        // first.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        System.out.println("HORN_DEBUG: Horn change to new logic ");
        com.sankuai.common.utils.g.f(stopFile, "1", false);
    }

    public void registerHornCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8326800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8326800);
            return;
        }
        config.register("horn_refactor", new HornCallback() {
            @Override
            public void onChanged(boolean z, String s) {
                // Only changed, non-empty values are applied, and JSON or file errors are caught
                // and printed, so the callback does not throw back into the registry.
                if (z && !TextUtils.isEmpty(s)) {
                    try {
                        HornStopSwitch.this.applyConfig(s);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }, getVersionParams());
    }

    public final void applyConfig(String s) throws Throwable {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1191113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1191113);
            return;
        }
        // A missing enable key counts as false. There are four cases: new logic with true deletes
        // the file, old logic with false creates it, and new with false or old with true leave it
        // alone.
        boolean enable = new JSONObject(s).optBoolean("enable", false);
        if (isNewLogic && enable) { // 当前是新逻辑，并且开关为enable，接下来走老逻辑
            File file = getStopFile(this.appContext);  // 获取停机开关文件 horn/stop
            if (file.exists()) {
                System.out.println("HORN_DEBUG: Horn revert to old logic");
                file.delete();
            }
        }
        if (!isNewLogic && !enable) { // 当前是老逻辑，并且接下来需要走新逻辑
            createStopFile(this.appContext);
        }
    }

    /**
     * 获取版本参数，形如{lIndex=39},表示appversion小版本号
     * @return 版本参数map
     */
    @VisibleForTesting
    public Map<String, Object> getVersionParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 316790)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 316790);
        }
        try {
            Map<String, Object> params = new HashMap<>();
            String versionName = com.sankuai.common.utils.r.a(this.appContext).versionName;
            // Character 46 is '.', so the digits after the last dot are parsed; "12.3.39" gives
            // {lIndex=39}. With no dot the whole name is parsed, and a non-numeric tail throws, is
            // caught, and null is returned and passed to register.
            params.put("lIndex", Integer.parseInt(versionName.substring(versionName.lastIndexOf(46) + 1)));
            return params;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static File getStopFile(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13546030)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13546030);
        }
        // The leading slash still resolves under the files directory, giving <filesDir>/horn/stop.
        return new File(context.getFilesDir(), "/horn/stop");
    }
}

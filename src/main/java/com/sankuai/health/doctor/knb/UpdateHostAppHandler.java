/*
 * exec starts the check through UpgradeManager with a callback. Each of the callback's two methods
 * ends by calling answer, which sends the fixed-shape JSON to the page through jsCallback. The
 * toast appears whenever the page is told that no upgrade is offered.
 */
package com.sankuai.health.doctor.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.a;
import com.meituan.android.upgrade.d;
import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "doctor.updateHostApp": runs the app's upgrade check, as MEDMRNUpdate does for RN pages, and
 * answers the page with {"status": "success", "hasUpgrade": true|false}.
 */
public class UpdateHostAppHandler extends BaseJsHandler {

    @Override
    public void exec() {
        UpgradeManager.J().C(true, true, new a() {
            @Override
            public void a(VersionInfo versionInfo, boolean popupPages) {
                // The answer follows the return value of y alone.
                boolean offered = UpgradeManager.J().y(versionInfo, false);
                if (!offered) {
                    ToastUtils.showToast(AppNavigator.getContext(), "已是最新版本");
                }
                answer(offered);
            }

            @Override
            public void b(d updateResult) {
                ToastUtils.showToast(AppNavigator.getContext(), "已是最新版本");
                answer(false);
            }
        });
    }

    /**
     * status is always "success", even when b ran, so the page learns the outcome only from
     * hasUpgrade.
     */
    public final void answer(boolean hasUpgrade) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "success");
            result.put("hasUpgrade", hasUpgrade);
        } catch (JSONException ignored) {
            // Keys are fixed.
        }
        jsCallback(result);
    }
}

/*
 * Receives log callbacks from Mach template nodes and passes them on to analytics and ad
 * reporting. onLog turns the event map into JSON, pulls out the bid and the lab object, and reads
 * the bundle name and version from the node's bundle if there is one. It then routes by source:
 * "lx" goes to reportLx, which sends a click or view event with this reporter's page and module,
 * and "sh" goes to reportSh, which sends an ad click or view carrying charge info. On both paths,
 * an ad charge manager found through the service registry in the constructor, if present,
 * decorates and reports the event first. Mode 1 means click and mode 2 means view.
 */
package com.sankuai.waimai.platform.dynamic;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.foundation.core.service.ad.AdReportManager;
import com.sankuai.waimai.foundation.core.service.ad.model.AdLogBuilder;
import com.sankuai.waimai.imbase.log.ImLogger;
import com.sankuai.waimai.log.judas.JudasManualManager;
import com.sankuai.waimai.mach.CameraMoveReason;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.node.MachNode;
import com.sankuai.waimai.mach.utils.JsonUtil;
import com.sankuai.waimai.report.IAdChargeManagerService;
import com.sankuai.waimai.report.ReportUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommonMachLogReporter implements CameraMoveReason {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the registry returns no implementation, and every use checks for that, so
     * reporting then goes only to the click and view channels.
     */
    public IAdChargeManagerService adChargeManager;
    public String moduleName;
    public String pageName;

    public CommonMachLogReporter(String pageName, String moduleName) {
        Object[] args = {pageName, moduleName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5412288)) {
            PatchProxy.accessDispatch(args, this, redirect, 5412288);
            return;
        }
        this.pageName = pageName;
        this.moduleName = moduleName;
        loadChargeManager();
    }

    @Override // com.sankuai.waimai.mach.CameraMoveReason
    public void onLog(String type, String source, int mode, Map<String, Object> map, MachNode node) {
        Object[] args = {type, source, new Integer(mode), map, node};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11758673)) {
            PatchProxy.accessDispatch(args, this, redirect, 11758673);
            return;
        }
        TemplateCacheEntry templateCacheEntry = null;
        // A null map means there is nothing to report, and the event is dropped before the debug
        // log.
        if (map == null) {
            return;
        }
        ImLogger.debug("CommonMachLogReporter", "source = " + source + ", mode = " + mode + ", map = " + JsonUtil.getGson().toJson(map));
        JSONObject json = new JSONObject(map);
        String bid = json.optString("bid");
        JSONObject lab = json.optJSONObject("lab");
        Map<String, Object> labMap = null;
        // A missing or unconvertible lab leaves labMap null instead of failing; an lx event is
        // still reported with a null lab, while reportSh returns early on it.
        try {
            labMap = JsonUtils.toMap(lab);
        } catch (Exception ignored) {
        }
        // Events without a bid are dropped after the debug log line has been written.
        if (TextUtils.isEmpty(bid)) {
            return;
        }
        String bundleName = null;
        String bundleVersion = null;
        // Any link in this chain may be null; unless the whole chain exists, bundle name and
        // version stay null and are passed on as null.
        if (node != null && node.getMach() != null && node.getMach().getMachBundle() != null) {
            templateCacheEntry = node.getMach().getMachBundle();
            bundleName = templateCacheEntry.getBundleName();
            bundleVersion = templateCacheEntry.getBundleVersion();
        }
        // Sources other than "lx" and "sh" are ignored after parsing.
        if ("lx".equals(source)) {
            reportLx(mode, bid, labMap, bundleName, bundleVersion);
        } else if ("sh".equals(source)) {
            reportSh(mode, bid, labMap, bundleName, bundleVersion);
        }
    }

    public final void loadChargeManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5512724)) {
            PatchProxy.accessDispatch(args, this, redirect, 5512724);
            return;
        }
        // When several implementations are registered, only the first one in the returned list is
        // used.
        List services = ServiceRegistry.loadServices(IAdChargeManagerService.class, "IAdChargeManagerService");
        if (services != null && !services.isEmpty()) {
            this.adChargeManager = (IAdChargeManagerService) services.get(0);
        }
    }

    public final void reportLx(int mode, String bid, Map<String, Object> map, String bundleName, String bundleVersion) {
        Object[] args = {new Integer(mode), bid, map, bundleName, bundleVersion};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5685887)) {
            PatchProxy.accessDispatch(args, this, redirect, 5685887);
            return;
        }
        if (this.adChargeManager != null) {
            // decorateLab runs on the same map before that map is attached to the click or view
            // event below, and the ad type for the charge report is read from the map after that
            // call.
            this.adChargeManager.decorateLab(map, bundleName, bundleVersion);
            this.adChargeManager.report(bid, "LX", ReportUtils.getAdType(map), bundleName, bundleVersion);
        }
        // For example, mode 1 sends a click, mode 2 sends a view, and mode 0 or 3 sends neither;
        // only the charge manager report above runs for those.
        if (mode == 1) {
            JudasManualManager.click(bid).setPage(this.pageName).setModule(this.moduleName).setLab(map).report();
        } else if (mode != 2) {
        } else {
            JudasManualManager.view(bid).setPage(this.pageName).setModule(this.moduleName).setLab(map).report();
        }
    }

    public final void reportSh(int mode, String bid, Map<String, Object> map, String bundleName, String bundleVersion) {
        Object[] args = {new Integer(mode), bid, map, bundleName, bundleVersion};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4470098)) {
            PatchProxy.accessDispatch(args, this, redirect, 4470098);
            return;
        }
        String chargeInfo = null;
        int adType = 0;
        if (map == null) {
            return;
        }
        try {
            // The lab map must hold a JSONObject under "ad"; if it is absent or of another type,
            // the exception is swallowed, chargeInfo stays null, and the method returns below.
            JSONObject ad = (JSONObject) map.get("ad");
            chargeInfo = ad.optString("adChargeInfo");
            adType = ad.optInt("adType");
        } catch (Exception ignored) {
        }
        // Ad events without charge info are neither decorated nor reported anywhere.
        if (TextUtils.isEmpty(chargeInfo)) {
            return;
        }
        if (this.adChargeManager != null) {
            // The decorated charge info replaces the original, so the click or view log below
            // carries the charge manager's version.
            chargeInfo = this.adChargeManager.decorateChargeInfo(chargeInfo, bundleName, bundleVersion);
            this.adChargeManager.report(bid, "SH", adType, bundleName, bundleVersion);
        }
        if (mode == 1) {
            AdReportManager.getInstance().reportClick(new AdLogBuilder(adType, bid, chargeInfo).build());
        } else if (mode != 2) {
        } else {
            AdReportManager.getInstance().reportView(new AdLogBuilder(adType, bid, chargeInfo).build());
        }
    }
}

/*
 * Holds the doctor's account as one shared object: an in-memory MEDAccountInfo that
 * saveAccountInfo and loadAccountInfoFromStorage fill, stored as JSON under the preference key
 * "account_info". The current role comes from a stored role first and falls back to the account's
 * roleList, and getDoctorId builds on that result. Writes made through saveAccountInfo and clear
 * end with syncUserTrack, which passes on the resolved user id and the login token. Every method
 * first asks PatchProxy whether a replacement is registered and, if so, returns its result instead
 * of running the body.
 */
package com.sankuai.health.doctor.login;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.GsonUtils;
import com.sankuai.health.doctor.utils.LogUtils2;
import com.sankuai.health.doctor.utils.PreferenceUtils;

/**
 * 账号管理
 */
public class AccountManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AccountManager instance;

    // ①：本地存储key
    public String roleSelectKey;

    // ②：内存缓存
    public MEDAccountInfo accountInfo;

    // ③：上次刷新时间
    public long lastUpdateTime;

    // The IM uid of this account, set when the IM connection is made.
    public long imUid;

    /**
     * Creates the instance lazily; the second null check inside the class lock stops two threads
     * that both saw null from each building one.
     */
    public static AccountManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11567277)) {
            return (AccountManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11567277);
        }
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts with an empty MEDAccountInfo, so accountInfo is non-null right after construction,
     * before anything is loaded.
     */
    public AccountManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11768351)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11768351);
            return;
        }
        roleSelectKey = "roleSelectKey";
        accountInfo = new MEDAccountInfo();
        lastUpdateTime = -1L;
    }

    /**
     * 获取缓存账号信息
     * 如果为空，创建一个空的账号信息
     * @return
     */
    public MEDAccountInfo getAccountInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8716258)) {
            return (MEDAccountInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8716258);
        }
        // Only a null field is replaced; an existing object is returned as is, so callers share
        // the cached account.
        if (accountInfo == null) {
            accountInfo = new MEDAccountInfo();
        }
        return accountInfo;
    }

    /**
     * 从持久化存取数据
     * @return
     */
    public MEDAccountInfo loadAccountInfoFromStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11003001)) {
            return (MEDAccountInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11003001);
        }
        PreferenceUtils manager = PreferenceUtils.getInstance();
        // A missing key yields "{}", the same value clear() writes, so a never-saved store and a
        // cleared store parse alike.
        String json = manager.getString(AppNavigator.getContext(), "account_info", "{}");
        try {
            // Overwrites the memory cache with whatever was stored; on any parse exception the
            // cache is reset to an empty MEDAccountInfo rather than kept.
            accountInfo = (MEDAccountInfo) GsonUtils.fromJson2(json, MEDAccountInfo.class);
        } catch (Exception e) {
            accountInfo = new MEDAccountInfo();
        }
        LogUtils2.logInfo("MEDAccount", "getAccountInfoFromStorage: " + (accountInfo == null ? "null" : accountInfo.toString()));
        return accountInfo;
    }

    /**
     * 获取用户ID
     * 从角色缓存获取，若没有则从账号缓存获取，若没有则返回空字符串
     * @return
     */
    public String getDoctorId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6764833)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6764833);
        }
        // Lookup order is the resolved role's doctorId, then accountInfo.doctorId, then "". For
        // example, a stored role with doctorId "12" wins even if the account holds "34".
        MEDAccountInfo.Role currentRole = getCurrentRole();
        if (currentRole != null && !TextUtils.isEmpty(currentRole.doctorId)) {
            return currentRole.doctorId;
        }

        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.doctorId)) {
            return accountInfo.doctorId;
        }

        return "";
    }

    /**
     * 获取持久化内存中的角色信息
     * @return
     */
    public MEDAccountInfo.Role loadRoleFromStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2164552)) {
            return (MEDAccountInfo.Role) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2164552);
        }
        String json = com.meituan.msi.d.a("roleSelectKey");
        MEDAccountInfo.Role role = null;
        try {
            role = (MEDAccountInfo.Role) GsonUtils.fromJson2(json, MEDAccountInfo.Role.class);
        } catch (Exception e) {
            // 解析失败时返回空角色
        }
        // Absent or unreadable role JSON leaves role null, and callers then get an empty Role
        // instead of null.
        return role == null ? new MEDAccountInfo.Role() : role;
    }

    /**
     * 获取当前角色信息
     * 存在即返回，若没有尝试从账号信息缓存中获取
     * @return
     */
    public MEDAccountInfo.Role getCurrentRole() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11298177)) {
            return (MEDAccountInfo.Role) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11298177);
        }
        MEDAccountInfo.Role currentRole = loadRoleFromStorage();
        // 存在即返回
        if (currentRole != null && !TextUtils.isEmpty(currentRole.doctorId)) {
            return currentRole;
        }

        // When the stored role has no doctorId, the first entry of the in-memory roleList is used
        // if the check on that list in this condition is false; otherwise an empty Role is
        // returned.
        if (accountInfo != null && !com.sankuai.shangou.stone.util.a.b(accountInfo.roleList)) {
            return accountInfo.roleList.get(0);
        }
        return new MEDAccountInfo.Role();
    }

    /**
     * 清空所有账户信息
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16330660)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16330660);
            return;
        }
        // Memory is reset before the sync at the end, so syncUserTrack no longer finds the old
        // account's doctorId through accountInfo.
        accountInfo = new MEDAccountInfo();
        PreferenceUtils.getInstance().putString(AppNavigator.getContext(), "account_info", "{}");

        // 已选角色清空
        com.meituan.msi.d.d("roleSelectKey");
        syncUserTrack();
    }

    /**
     * 同步用户信息
     */
    public void syncUserTrack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 783571)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 783571);
            return;
        }
        // Passes the resolved doctor id (or "-1" when none is found) and the token (or "" when
        // absent) to the object obtained for "user".
        com.meituan.android.talmetia.b params = com.meituan.android.talmetia.d.c.b("user");
        params.b("userId", LoginHelper.getUserIdOrDefault("-1"));
        params.b("token", LoginHelper.getToken());
    }

    /**
     * 更新账户信息
     * @param accountInfo
     */
    public void saveAccountInfo(MEDAccountInfo accountInfo) {
        if (PatchProxy.isSupport(new Object[]{accountInfo}, this, changeQuickRedirect, 1442857)) {
            PatchProxy.accessDispatch(new Object[]{accountInfo}, this, changeQuickRedirect, 1442857);
            return;
        }
        // A null argument is ignored completely: the cache, the stored JSON and the user sync all
        // stay unchanged.
        if (accountInfo != null) {
            // The cache is replaced before persisting, so getDoctorId, called inside
            // syncUserTrack, already sees the new account.
            this.accountInfo = accountInfo;
            PreferenceUtils manager = PreferenceUtils.getInstance();
            manager.putString(AppNavigator.getContext(), "account_info", GsonUtils.toJson2(accountInfo));
            syncUserTrack();
        }
    }

    /**
     * 是否登录
     * @return
     */
    public boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8112760)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8112760);
        }
        // Reads only the memory cache, so it reflects storage only after
        // loadAccountInfoFromStorage or saveAccountInfo has run in this process; the passport
        // token is not consulted.
        return accountInfo != null && !TextUtils.isEmpty(accountInfo.accountId);
    }

}

/*
 * Supplies the values the passport SDK reads through its configuration interface j, and is handed
 * to EPassportSdkManager.install in LoginHelper.initSdk. Most getters return constants (fixed
 * strings, numbers, false or null), while the device fingerprint, UUID and app version are looked
 * up on each call. The context given to the constructor is used only for the app version lookup.
 */
package com.sankuai.health.doctor.login;

import android.content.Context;

import com.meituan.epassport.base.j;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.ssologin.utils.m;
import com.sankuai.health.doctor.utils.DeviceInfoHolder;

public class PassportConfig implements j {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and read by getAppVersion; nothing in this class changes it
     * afterwards.
     */
    public Context context;

    public PassportConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10768500)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10768500);
            return;
        }
        this.context = context;
    }

    /**
     * Returns null, as do the other null-returning getters here, which supply no value of their
     * own.
     */
    @Override
    public String b() {
        return null;
    }

    @Override
    public boolean k() {
        return false;
    }

    @Override
    public String p() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8184883)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8184883);
        }
        // Fetched from DeviceInfoHolder on every call and not cached in this object.
        return DeviceInfoHolder.getInstance().getDeviceFingerprint();
    }

    @Override
    public String getAppVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5277660)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5277660);
        }
        // Depends on the constructor's context; whatever was passed in is handed on unchanged.
        return m.o(context);
    }

    @Override
    public int g() {
        return 466;
    }

    @Override
    public String getUUID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5131193)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5131193);
        }
        return m.k();
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public String getChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13067725)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13067725);
        }
        // The channel is a fixed string, the same in debug and release builds.
        return "meituan";
    }

    /**
     * 使用语言：简体中文
     * @return
     */
    @Override
    public String i() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9383145)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9383145);
        }
        // The language value comes from the SDK's own SIMPLIFIED_CHINESE constant, not from a
        // literal or the device locale.
        return com.meituan.epassport.base.i18n.c.SIMPLIFIED_CHINESE.a();
    }

    @Override
    public int e() {
        return 26;
    }

    @Override
    public String m() {
        return null;
    }

    @Override
    public String j() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10484104)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10484104);
        }
        // Returns the constant "doctor" on every call.
        return "doctor";
    }

    @Override
    public String h() {
        return null;
    }

    @Override
    public int l() {
        return 0;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public String n() {
        return null;
    }

    @Override
    public String o() {
        return null;
    }
}

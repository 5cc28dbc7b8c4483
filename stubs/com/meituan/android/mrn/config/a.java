// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config): base of an app provider, with
// neutral answers the app overrides.
package com.meituan.android.mrn.config;

/**
 * Answers each method of e with a neutral value: -1, false or an empty string, except m, which
 * gives "url".
 */
public abstract class a implements e {
    @Override
    public int getAppId() {
        return -1;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public int b() {
        return -1;
    }

    @Override
    public String getVersionName() {
        return "";
    }

    @Override
    public String getUUID() {
        return "";
    }

    @Override
    public String e() {
        return "";
    }

    @Override
    public String a() {
        return "";
    }

    @Override
    public String c() {
        return "";
    }

    @Override
    public String d() {
        return "";
    }

    @Override
    public String h() {
        return "";
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public boolean k() {
        return false;
    }

    @Override
    public String l() {
        return "";
    }

    @Override
    public String m() {
        return "url";
    }
}

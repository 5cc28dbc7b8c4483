/*
 * Response model shared by both lock lookups. It holds a list of Bundle entries, each with its own
 * list of ModulesBean downloads, plus a doveId and an optional serverEnvId. The outer class,
 * Bundle and ModulesBean all implement Serializable, so a LockInfo serializes as a whole as long
 * as the list implementations inside it are serializable too. App, BundleEnv, BundleType and
 * Platform only group int constants; the int fields here are plain ints that nothing in this class
 * checks against those constants.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class LockInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set. getBundleList hands out this same list reference, so callers share it and
     * can change it.
     */
    public List<Bundle> bundleList;
    /**
     * A primitive, so an absent value reads as 0, unlike serverEnvId.
     */
    public long doveId;
    /**
     * A boxed Integer, so null can mean that no environment id was given; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    public Integer serverEnvId;
    @Keep
    public final class App {
        public static final int DIANPING = 2;
        public static final int MEITUAN = 1;
        public static final int WAIMAI = 0;
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * UNKNOWN is 2 rather than the default 0. An int env that was never set therefore equals TEST
     * if these codes are applied to it.
     */
    @Keep
    public final class BundleEnv {
        public static final int PRODUCT = 1;
        public static final int TEST = 0;
        public static final int UNKNOWN = 2;
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * A type that was never set holds 0, the same value as MACH here.
     */
    @Keep
    public final class BundleType {
        public static final int MACH = 0;
        public static final int MACH_PRO = 1;
        public static final int MRN = 2;
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * IOS is 0, so a ModulesBean whose platform was never set holds the IOS value if these codes
     * are applied to it.
     */
    @Keep
    public final class Platform {
        public static final int ANDROID = 1;
        public static final int IOS = 0;
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * One named, versioned bundle with int env and type codes and its per-module list. Being
     * static nested, it is created and serialized without any outer LockInfo instance.
     */
    @Keep
    public static class Bundle implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int env;
        public List<ModulesBean> modules;
        public String name;
        public int type;
        public String version;

        /**
         * One downloadable module: app and platform codes, its url, and two md5 strings, one for
         * the bundle and one for the zip. All values are stored as given, with no checking here.
         */
        @Keep
        public static class ModulesBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int app;
            public String bundleMd5;
            public int platform;
            public String url;
            public String zipMd5;

            public int getApp() {
                return this.app;
            }

            public String getBundleMd5() {
                return this.bundleMd5;
            }

            public int getPlatform() {
                return this.platform;
            }

            public String getUrl() {
                return this.url;
            }

            public String getZipMd5() {
                return this.zipMd5;
            }

            public void setApp(int app) {
                this.app = app;
            }

            public void setBundleMd5(String bundleMd5) {
                this.bundleMd5 = bundleMd5;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setZipMd5(String zipMd5) {
                this.zipMd5 = zipMd5;
            }

        }

        public int getEnv() {
            return this.env;
        }

        public List<ModulesBean> getModules() {
            return this.modules;
        }

        public String getName() {
            return this.name;
        }

        public int getType() {
            return this.type;
        }

        public String getVersion() {
            return this.version;
        }

        public void setEnv(int env) {
            this.env = env;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public List<Bundle> getBundleList() {
        return this.bundleList;
    }

    public long getDoveId() {
        return this.doveId;
    }

    public Integer getServerEnvId() {
        return this.serverEnvId;
    }

    public void setBundleList(List<Bundle> bundleList) {
        this.bundleList = bundleList;
    }

    /**
     * The only LockInfo setter routed through PatchProxy; the long is boxed into the argument
     * array handed to it.
     */
    public void setDoveId(long doveId) {
        Object[] objArr = {new Long(doveId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15383325)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15383325);
            return;
        }
        this.doveId = doveId;
    }

    public void setServerEnvId(Integer serverEnvId) {
        this.serverEnvId = serverEnvId;
    }
}

/*
 * Decides which bundle-server host to debug against. getDebugHost checks, in order, a global
 * switch and host, then a per-key HostConfig, falling back to a default host. The two switches and
 * the default and global hosts are looked up through com.facebook.react.common.f with the context
 * from MRNAppContext, while HostConfig entries live in a map shared through INSTANCE. That map is
 * a HashMap until initStorage replaces it with a PersistentMap named BundleServerHost that stores
 * each HostConfig as JSON.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.common.MRNStorageHelper;
import com.meituan.android.mrn.utils.MRNArrayUtils;
import com.meituan.android.mrn.utils.collection.PersistentMap;
import com.meituan.android.mrn.utils.collection.ValueConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class DebugHostManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DebugHostManager INSTANCE = new DebugHostManager();
    /**
     * Keyed by the same string later passed to getDebugHost; initStorage replaces it, so a map
     * obtained from getHostConfigs before that call is the old one.
     */
    public Map<String, HostConfig> hostConfigs;

    /**
     * Per-key override: enabled must be true for the entry to count at all, and an empty host
     * makes getDebugHost use the default host instead.
     */
    public static class HostConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String host;
        public boolean enabled;

        public HostConfig() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6044175)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6044175);
            } else {
                this.enabled = false;
            }
        }
    }

    public DebugHostManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14881453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14881453);
        } else {
            this.hostConfigs = new HashMap();
        }
    }

    /**
     * With the global switch on, the global host is returned for every key, even an empty one.
     * Otherwise the key must be non-empty, the specific switch on and the HostConfig enabled; e.g.
     * "foo" mapped to {host "", enabled true} returns the default host, and with host "h" returns
     * "h". An unknown key gets a default HostConfig with enabled false, so the result is null.
     */
    public String getDebugHost(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2136445)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2136445);
        } else if (isGlobalDebugHostEnabled()) {
            return getGlobalDebugHost();
        } else {
            HostConfig hostConfig2 = getHostConfig(str);
            if (!(TextUtils.isEmpty(str) || !isSpecificDebugHostEnabled() || hostConfig2 == null || !hostConfig2.enabled)) {
                if (TextUtils.isEmpty(hostConfig2.host)) {
                    return getDefaultDebugHost();
                }
                return hostConfig2.host;
            }
            return null;
        }
    }

    public String getDefaultDebugHost() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2271380)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2271380);
        }
        // Falls back to a fixed local host and port when debug_http_host has no value.
        return com.facebook.react.common.f.c(MRNAppContext.getContext()).getString("debug_http_host", "127.0.0.1:8081");
    }

    public String getGlobalDebugHost() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1408845)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1408845);
        }
        // The global host falls back to the default host, so turning on the global switch without
        // setting global_bundle_debug_host still yields a usable value.
        return com.facebook.react.common.f.c(MRNAppContext.getContext()).getString("global_bundle_debug_host", getDefaultDebugHost());
    }

    public HostConfig getHostConfig(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15668322)) {
            return (HostConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15668322);
        }
        HostConfig hostConfig = this.hostConfigs.get(str);
        // As in BundleDebugStore.getDebugInfo, a missing key yields an unstored HostConfig with
        // enabled false; changes to it only stick after putHostConfig.
        return hostConfig == null ? new HostConfig() : hostConfig;
    }

    /**
     * Returns the live map, not a copy, so changes made through it are seen by getDebugHost.
     */
    public Map<String, HostConfig> getHostConfigs() {
        return this.hostConfigs;
    }

    public void initStorage(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7134734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7134734);
        } else if (context != null) {
            // Wraps the current map, so entries added before this call are handed to the
            // persistent map; a null context keeps the plain HashMap.
            this.hostConfigs = new PersistentMap<>(this.hostConfigs, context, MRNStorageHelper.getStorageChannel(context), "BundleServerHost", ValueConverter.STRING, new ValueConverter<HostConfig>() {
                @Override // com.meituan.android.mrn.utils.collection.ValueConverter
                public HostConfig deserialize(String str) {
                    return MRNArrayUtils.fromJson(str, HostConfig.class);
                }

                @Override // com.meituan.android.mrn.utils.collection.ValueConverter
                public String serialize(HostConfig hostConfig) {
                    return MRNArrayUtils.toJson(hostConfig);
                }
            });
        }
    }

    public boolean isGlobalDebugHostEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2460026)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2460026)).booleanValue();
        }
        // Off when the flag was never set, so by default the per-key configs decide.
        return com.facebook.react.common.f.c(MRNAppContext.getContext()).getBoolean("global_bundle_debug_host_enabled", false);
    }

    public boolean isSpecificDebugHostEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12399528)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12399528)).booleanValue();
        }
        // On when never set, the opposite default from the global flag, so per-key configs apply
        // unless this is turned off explicitly.
        return com.facebook.react.common.f.c(MRNAppContext.getContext()).getBoolean("specific_bundle_debug_host_enabled", true);
    }

    public void putHostConfig(String str, HostConfig hostConfig) {
        Object[] objArr = {str, hostConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12664307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12664307);
        } else if (!TextUtils.isEmpty(str) && hostConfig != null) {
            this.hostConfigs.put(str, hostConfig);
        }
    }

    public void setDefaultDebugHost(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7635460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7635460);
        } else {
            // Hands f.d the same debug_http_host key that getDefaultDebugHost reads.
            com.facebook.react.common.f.d(MRNAppContext.getContext(), "debug_http_host", str);
        }
    }
}

/*
 * Holds settings that take effect on the next initialization, grouped as storage, Altman,
 * StaticTunnel and LocalLoader blocks. The constructor sets every default unless a hot-fix patch
 * takes over the call. The fields are public and mutable, and nothing here checks their values.
 */
package com.dianping.imagemanager.utils;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 下次初始化时生效的配置
 */
@Keep
public class DynamicConfigHelper$ApplyOnNextInitParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicConfigHelper$ApplyOnNextInitParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DynamicConfigHelper$ApplyOnNextInitParams.changeQuickRedirect;
        // 热修复补丁存在时交由补丁处理
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9543287)) {
            // Returning here leaves every field at false or 0, which differs from several defaults
            // below, for example useHttpDns stays false instead of true.
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9543287);
            return;
        }
        monitorExternalStorageAvailable = false;
        monitorMaxTextureSize = false;

        lruSizeDenominator = 32;

        altmanThreadNum = 4;
        monitorAltmanThreadNum = false;
        // The connect and read timeouts of Altman and StaticTunnel all share the same default of
        // 15000.
        altmanNetworkConnectTimeout = 15000;
        altmanNetworkReadTimeout = 15000;
        dnsIPv4First = false;
        useHttpDns = true;
        useCdnRecovery = true;

        // StaticTunnel defaults to 16 threads, four times the Altman default of 4.
        staticTunnelThreadNum = 16;
        staticTunnelNetworkConnectTimeout = 15000;
        staticTunnelNetworkReadTimeout = 15000;
        staticTunnelDnsIPv4First = false;
        monitorStaticTunnelThreadNum = false;

        // Both LocalLoader thread counts default to -1, a negative value, not the 0 that an early
        // patch return would leave.
        localLoaderCoreThreadNum = -1;
        localLoaderMaxThreadNum = -1;
    }

    //存储 配置
    public boolean monitorExternalStorageAvailable;
    public boolean monitorMaxTextureSize;
    public int lruSizeDenominator;
    //Altman配置
    public int altmanThreadNum;
    public boolean monitorAltmanThreadNum;
    public int altmanNetworkConnectTimeout;
    public int altmanNetworkReadTimeout;
    public boolean dnsIPv4First;
    public boolean useHttpDns;
    public boolean useCdnRecovery;
    //StaticTunnel配置
    public int staticTunnelThreadNum;
    public int staticTunnelNetworkConnectTimeout;
    public int staticTunnelNetworkReadTimeout;
    public boolean staticTunnelDnsIPv4First;
    //StaticTunnel线程数监控开关
    public boolean monitorStaticTunnelThreadNum;
    //LocalLoader配置
    public int localLoaderCoreThreadNum;
    public int localLoaderMaxThreadNum;
}

/*
 * Describes which map supplier a product should use, parsed from a "bussiness_config" list of
 * per-product entries, each with a supplier type, an API-tracking flag and, for product entries, a
 * product key. Supplier types pass through resolveMapType, which keeps 0, 1 and 3 only when
 * BitmapUtils reports that type available and turns everything else into -2, so callers see either
 * a usable type or -2.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;

import java.util.List;

/**
 * Mapsdk配置实体类
 */
public final class BusinessConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class DefaultSupplierConfig extends SupplierConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class ProductSupplierConfig extends SupplierConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("mapsdk_product_key")
        public String productKey;

        public String getProductKey() {
            return productKey;
        }
    }

    public static class SupplierConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("map_supplier")
        public int mapSupplier;

        @SerializedName("api_tracking")
        public boolean apiTracking;

        /**
         * Defaults are -2 and tracking off, and a JSON entry without those keys keeps them; if the
         * constructor is redirected through PatchProxy these assignments are skipped and the
         * fields keep Java's 0 and false.
         */
        public SupplierConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 513823)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 513823);
            } else {
                mapSupplier = -2;
                apiTracking = false;
            }
        }

        /**
         * Never returns the raw field: mapSupplier 3 with type three unavailable comes back as -2,
         * and 2 always does.
         */
        public int getMapSupplierType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14140967)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14140967);
            }
            return normalizeMapType(mapSupplier);
        }

        /**
         * 返回mapsdk接口调用使用情况的上报开关
         *
         * @return true:打开上报开关，需要；false:关闭上报开关，不需要
         */
        public boolean isApiTracking() {
            return apiTracking;
        }
    }

    @SerializedName("bussiness_config")
    public List<ProductSupplierConfig> businessConfigs;

    public BusinessConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13008184)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13008184);
            return;
        }
        businessConfigs = null;
    }

    // 仅当对应类型可用时保留 0、1、3，其余一律返回 -2
    public static int resolveMapType(int mapType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mapType)}, null, changeQuickRedirect, 1610919)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(mapType)}, null, changeQuickRedirect, 1610919);
        }
        // Example: mapType 1 returns 1 only while isMapTypeOneAvailable is true; 2, a negative
        // number or any value above 3 falls to default and returns -2.
        switch (mapType) {
            case 0:
                return BitmapUtils.isMapTypeZeroAvailable() ? mapType : -2;
            case 1:
                return BitmapUtils.isMapTypeOneAvailable() ? mapType : -2;
            case 3:
                return BitmapUtils.isMapTypeThreeAvailable() ? mapType : -2;
            default:
                return -2;
        }
    }

    /**
     * 保护代码：不支持或不可用的mapType统一转换为 -2
     *
     * @param mapType 输入的MapType
     */
    public static int normalizeMapType(int mapType) {
        return resolveMapType(mapType);
    }

    public DefaultSupplierConfig getSupplier() {
        return null;
    }

    public List<ProductSupplierConfig> getBusinessConfigs() {
        return businessConfigs;
    }
}

/*
 * A Comparator over PropertyMap whose compare returns 0 for every pair, so a stable sort such as
 * Collections.sort leaves the input order unchanged.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Comparator;

import com.sankuai.meituan.mapsdk.core.render.model.PropertyMap;

/**
 * 将所有元素视为相等的比较器
 */
public class RenderModelComparator implements Comparator<PropertyMap> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(PropertyMap o1, PropertyMap o2) {
        return 0;
    }
}

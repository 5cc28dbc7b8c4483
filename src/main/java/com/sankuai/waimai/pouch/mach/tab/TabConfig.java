/*
 * Holds the tab settings that TabComponent parses and TabContainer.bind reads. Only getDirection
 * does more than return its field.
 */
package com.sankuai.waimai.pouch.mach.tab;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Exclusive upper bound that TabContainer.bind checks index against; it is not compared with
     * the number of child nodes.
     */
    public int count;
    public String direction;
    public String gravity;
    public int index;

    public int getCount() {
        return this.count;
    }

    public String getDirection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12360803)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 12360803);
        }
        // A null or empty direction becomes "vertical" and is written back. TabContainer tests
        // only for "horizontal", so every other value also lays the tabs out vertically.
        if (TextUtils.isEmpty(this.direction)) {
            this.direction = "vertical";
        }
        return this.direction;
    }

    public String getGravity() {
        return this.gravity;
    }

    public int getIndex() {
        return this.index;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setDirection(String str) {
        this.direction = str;
    }

    public void setGravity(String str) {
        this.gravity = str;
    }

    public void setIndex(int i) {
        this.index = i;
    }
}

/*
 * Mach component behind the tab tag. parseAttributes turns the index, count, direction and gravity
 * attributes into a TabConfig, and createView builds a TabContainer. onBindView then passes that
 * config, a copy of the node's children and the Mach render engine to the container.
 * parseAttributes must run before onBindView, because config stays null until then and
 * TabContainer.bind reads from it at once.
 */
package com.sankuai.waimai.pouch.mach.tab;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.utils.NumberUtil;

import java.util.ArrayList;

public class TabComponent extends BaseComponent<TabContainer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TabConfig config;

    @Override
    public void parseAttributes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12736297)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12736297);
            return;
        }
        String index = getAttribute("index");
        String count = getAttribute("count");
        String direction = getAttribute("direction");
        String gravity = getAttribute("gravity");
        this.config = new TabConfig();
        // index goes through NumberUtil.parseInt, while count uses the inherited getIntValue.
        // direction and gravity stay raw strings, and TabConfig supplies the default direction.
        this.config.setIndex(NumberUtil.parseInt(index));
        this.config.setCount(getIntValue(count));
        this.config.setGravity(gravity);
        this.config.setDirection(direction);
    }

    @Override
    public boolean isInteractive() {
        // Returns false directly, without the PatchProxy check the other methods make.
        return false;
    }

    @Override
    @NonNull
    public TabContainer createView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14086775)) {
            return (TabContainer) PatchProxy.accessDispatch(objArr, this, redirect, 14086775);
        }
        return new TabContainer(context);
    }

    @Override
    public void onBindView(TabContainer tabContainer) {
        Object[] objArr = {tabContainer};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7990384)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7990384);
            return;
        }
        super.onBindView(tabContainer);
        // The children are copied into a new ArrayList, so the adapter keeps its own list rather
        // than the node's.
        tabContainer.bind(this.config, new ArrayList(getNode().getChildren()), getMach().getRenderEngine(), getMach());
    }
}

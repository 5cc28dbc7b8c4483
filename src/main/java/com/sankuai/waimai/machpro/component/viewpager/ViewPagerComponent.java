/*
 * Hands newly built ViewPagerComponent instances to PageAdapter through one static slot: each
 * constructor stores itself in current, and takePending returns that instance once and clears the
 * slot. Only the latest construction survives, so if two are built before a take, the first is
 * never returned.
 */
package com.sankuai.waimai.machpro.component.viewpager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.machpro.component.view.MPViewComponent;
import com.sankuai.waimai.machpro.instance.MPContext;

public class ViewPagerComponent extends MPViewComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerComponent(MPContext context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11420161)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11420161);
        } else {
            current = this;
        }
    }

    /**
     * 构造时记录当前组件
     */
    public static ViewPagerComponent current;

    /**
     * 由PageAdapter获取需要挂载的组件，并清除记录
     */
    public static ViewPagerComponent takePending() {
        ViewPagerComponent lazyComponent = ViewPagerComponent.current;
        // Clearing means a second call returns null until another component is constructed.
        ViewPagerComponent.current = null;
        return lazyComponent;
    }
}

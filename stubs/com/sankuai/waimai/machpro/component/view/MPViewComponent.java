// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.component.view): the plain <view> component, a
// FrameLayout.
package com.sankuai.waimai.machpro.component.view;

import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.waimai.machpro.component.MPComponent;
import com.sankuai.waimai.machpro.instance.MPContext;

public class MPViewComponent extends MPComponent<View> {

    public MPViewComponent(MPContext context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(mMachContext.getContext());
    }
}

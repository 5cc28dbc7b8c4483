// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.component.view): base of a component whose view the
// business makes; mYogaNode is its layout box, getMPContext() the page context.
package com.sankuai.waimai.machpro.component.view;

import android.view.View;

import com.sankuai.waimai.machpro.component.MPComponent;
import com.sankuai.waimai.machpro.instance.MPContext;

public abstract class MPCustomViewComponent extends MPComponent<View> {
    protected com.facebook.yoga.d mYogaNode = new com.facebook.yoga.d();

    public MPCustomViewComponent(MPContext context) {
        super(context);
    }

    public MPContext getMPContext() {
        return mMachContext;
    }
}

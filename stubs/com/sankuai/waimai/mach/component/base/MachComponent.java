// Stand-in for the Mach template engine (com.sankuai.waimai.mach.component.base): a native component with the engine's
// init/bind/recycle steps.
package com.sankuai.waimai.mach.component.base;

import android.content.Context;
import android.view.View;

public abstract class MachComponent<V extends View> extends BaseComponent<V> {

    /** Called once the attributes are set, before the view is made. */
    public void onInit() {
    }

    /** Called when the component gives up its view for reuse. */
    public void onRecycle() {
    }

    /** The context of the page the component belongs to. */
    public Context getContext() {
        if (getJSContext() != null && getJSContext().getCurrentContext() != null) {
            return getJSContext().getCurrentContext();
        }
        return getMach() != null ? getMach().getActivity() : null;
    }
}

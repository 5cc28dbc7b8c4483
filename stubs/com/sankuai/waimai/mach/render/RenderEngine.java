// Stand-in for the Mach template engine (com.sankuai.waimai.mach.render): the page's renderer. There is no template
// renderer here: a node "renders" to the view of its own component, if it has one.
package com.sankuai.waimai.mach.render;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.mach.node.LayoutNode;

public class RenderEngine {
    private final Context context;

    public RenderEngine(Context context) {
        this.context = context;
    }

    public View render(LayoutNode node, boolean async) {
        if (node == null || node.getComponent() == null || context == null) {
            return null;
        }
        return node.getComponent().getView(context);
    }
}

// Stand-in for the Mach template engine (com.sankuai.waimai.mach.render): the page's renderer. There is no real layout
// here: a node with a component renders to its component's view (bound to the node), a "text" node to a TextView of
// its "content" attribute, and any other node to a vertical LinearLayout of its children.
package com.sankuai.waimai.mach.render;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.node.LayoutNode;
import com.sankuai.waimai.mach.node.MachNode;

public class RenderEngine {
    private final Context context;

    public RenderEngine(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public View render(LayoutNode node, boolean async) {
        if (node == null || context == null) {
            return null;
        }
        BaseComponent component = node.getComponent();
        if (component != null) {
            View view = component.getView(context);
            if (view != null) {
                component.onBindView(view);
            }
            return view;
        }
        if (node instanceof MachNode && "text".equals(((MachNode<?>) node).getTagName())) {
            TextView text = new TextView(context);
            Object content = ((MachNode<?>) node).getAttributes().get("content");
            text.setText(content == null ? "" : String.valueOf(content));
            return text;
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        for (LayoutNode child : node.getChildren()) {
            View view = render(child, async);
            if (view != null) {
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                box.addView(view);
            }
        }
        return box;
    }
}

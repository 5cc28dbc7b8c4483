package com.sankuai.waimai.platform.mach.extension.nestedv2;

import android.content.Context;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.component.base.BaseComponent;

/**
 * The "embed" tag: a frame that hosts an embedded template, whose nodes the engine renders into
 * it.
 */
public class EmbedComponent extends BaseComponent<FrameLayout> {

    @Override
    public FrameLayout createView(Context context) {
        return new FrameLayout(context);
    }
}

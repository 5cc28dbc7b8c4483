/*
 * Contract for a view-bound effect: attach and detach link it to a Mach node, setParser supplies a
 * parser, and prepare, start, pause and stop control it.
 */
package com.sankuai.waimai.irmo.mach.effect.mgr;

import android.view.View;

import com.sankuai.waimai.mach.node.MachNode;
import com.sankuai.waimai.mach.parser.MachParser;

/**
 * Interface of mach effect
 */
public interface Effect<HostViewType extends View> {
    void prepare();

    void setHostView(HostViewType hostView);

    void start();

    void pause();

    void stop();

    void attach(MachNode<HostViewType> node);

    void detach();

    void setParser(MachParser parser);
}

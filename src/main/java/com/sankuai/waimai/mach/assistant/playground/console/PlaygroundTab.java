/*
 * Keeps a fixed registry of five playground console tabs, each pairing a view id and a title with
 * a factory for its console view. Each tab is an anonymous subclass whose createConsole builds a
 * new console on every call. The network tab gets arrow labels, the event tab builds an
 * EventManageConsole, and the rest build a plain LogConsole. The static block fills tabs in
 * display order once every tab field exists.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.mach.assistant.AssistantViewIds;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaygroundTab {
    public static final int tabIdLog = AssistantViewIds.mach_assistant_playground_tab_id_log;
    public static final int tabIdReport = AssistantViewIds.mach_assistant_playground_tab_id_report;
    public static final int tabIdNetwork = AssistantViewIds.mach_assistant_playground_tab_id_network;
    public static final int tabIdRender = AssistantViewIds.mach_assistant_playground_tab_id_render;
    public static final int tabIdEvent = AssistantViewIds.mach_assistant_playground_tab_id_event;

    /**
     * A shared, mutable list that the static block fills in the order log, report, network,
     * render, event.
     */
    public static final List<PlaygroundTab> tabs = new ArrayList<>();

    @IdRes
    public int tabId;
    public String title;

    public PlaygroundTab(@IdRes int tabId, String title) {
        this.tabId = tabId;
        this.title = title;
    }

    @IdRes
    public int getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    public abstract <T extends View & MachPlaygroundConsole>T createConsole(Context context);

    public static final PlaygroundTab logTab = new PlaygroundTab(tabIdLog, "日志") {
        @NonNull
        @Override
        public <T extends View  & MachPlaygroundConsole>T createConsole(Context context) {
            return (T) new LogConsole(context);
        }
    };

    public static final PlaygroundTab reportTab = new PlaygroundTab(tabIdReport, "埋点") {
        @NonNull
        @Override
        public <T extends View & MachPlaygroundConsole> T createConsole(Context context) {
            return (T) new LogConsole(context);
        }
    };

    public static final PlaygroundTab networkTab = new PlaygroundTab(tabIdNetwork, "网络") {
        @NonNull
        @Override
        public <T extends View & MachPlaygroundConsole> T createConsole(Context context) {
            // Lines logged with target 0 get the up arrow and lines logged with target 1 get the
            // down arrow.
            return (T) new LogConsole(context, "↑", "↓");
        }
    };

    public static final PlaygroundTab renderTab = new PlaygroundTab(tabIdRender, "渲染") {
        @NonNull
        @Override
        public <T extends View & MachPlaygroundConsole> T createConsole(Context context) {
            return (T) new LogConsole(context);
        }
    };

    public static final PlaygroundTab eventTab = new PlaygroundTab(tabIdEvent, "事件") {
        @NonNull
        @Override
        public <T extends View & MachPlaygroundConsole> T createConsole(Context context) {
            return (T) new EventManageConsole(context);
        }
    };

    static {
        // Static initializers run in source order, so every tab field is already assigned when it
        // is added here.
        tabs.add(logTab);
        tabs.add(reportTab);
        tabs.add(networkTab);
        tabs.add(renderTab);
        tabs.add(eventTab);
    }
}

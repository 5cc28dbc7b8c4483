// Stand-in for the Mach template engine (com.sankuai.waimai.mach.container): the host of one Mach page in a view
// group. render() builds the page through configBuilder and onMachCreated as the engine does, renders the entry's
// template with the data into the container and tells the page's render listeners how it went.
package com.sankuai.waimai.mach.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MachContainer {
    public Activity activity;
    public Mach mach;
    public String bizName;
    private ViewGroup containerView;
    private final List<ContainerListener> containerListeners = new CopyOnWriteArrayList<>();

    public MachContainer(Activity activity, String bizName) {
        this.activity = activity;
        this.bizName = bizName;
    }

    public void attachContainer(ViewGroup containerView, String pageId, String moduleId) {
        this.containerView = containerView;
    }

    public void addContainerListener(ContainerListener listener) {
        if (listener != null) {
            containerListeners.add(listener);
        }
    }

    /** Attached to a view group and the activity still running. */
    public boolean isActive() {
        return containerView != null && activity != null && !activity.isFinishing();
    }

    public void configBuilder(Mach.Builder builder) {
    }

    public void onMachCreated(Mach mach) {
    }

    public void onReceiveEvent(String event, Map<String, Object> eventParams) {
    }

    public void onActivityDestroyed() {
    }

    public void render(TemplateCacheEntry entry, Map<String, Object> data) {
        Mach.Builder builder = new Mach.Builder(activity);
        configBuilder(builder);
        mach = builder.build();
        mach.setMachBundle(entry);
        onMachCreated(mach);
        try {
            View page = mach.render(entry == null ? null : entry.getTemplateJson(), data);
            if (containerView != null) {
                containerView.removeAllViews();
                if (page != null) {
                    containerView.addView(page);
                }
            }
            for (RenderListener listener : mach.getRenderListeners()) {
                listener.onRenderSuccess();
            }
        } catch (Exception e) {
            for (RenderListener listener : mach.getRenderListeners()) {
                listener.onRenderFailed(-1, e);
            }
        }
        for (ContainerListener listener : containerListeners) {
            listener.onExposeCheck();
        }
    }

    /** Drops the page and the views it put in the container. */
    public void reset() {
        if (containerView != null) {
            containerView.removeAllViews();
        }
        mach = null;
    }
}

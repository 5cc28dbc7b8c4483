/*
 * Renders a nested template inside a FrameLayout. The template's id, type and version are looked
 * up in ComponentCacheManager. One MachContainer per component is created lazily and reused across
 * binds, then released in onDestroy.
 */
package com.sankuai.waimai.platform.mach.extension.nestedv2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.container.MachContainer;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * The "embed" tag: a frame that hosts the template its "template-id" attribute names (with
 * "template-type" and "template-version"), found through the component cache, in a container of
 * its own with the "data" attribute as the template's data.
 */
public class EmbedComponent extends BaseComponent<FrameLayout> {
    public MachContainer container;

    @Override
    public FrameLayout createView(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public void onBindView(FrameLayout view) {
        super.onBindView(view);
        String templateId = getAttribute("template-id");
        // Without a template id or a Mach instance nothing is rendered, and the frame keeps
        // whatever it already showed.
        if (TextUtils.isEmpty(templateId) || getMach() == null) {
            return;
        }
        TemplateCacheEntry entry = ComponentCacheManager.getInstance().getComponent(ComponentCacheManager.CacheKey.of(
                templateId, getAttribute("template-type"), getAttribute("template-version")));
        // A template that is not cached is skipped. It is not fetched here.
        if (entry == null) {
            return;
        }
        // The container is built once, with the Activity from getMach(), and kept for later binds.
        if (container == null) {
            container = new MachContainer(getMach().getActivity(), "embed");
        }
        // reset() clears the previous bind's render before the container is attached and rendered
        // again.
        container.reset();
        container.attachContainer(view, templateId, templateId);
        Object data = getAttributes().get("data");
        // A "data" value that is not a Map is replaced by an empty map, so the template still
        // renders.
        container.render(entry, data instanceof Map ? (Map<String, Object>) data : new HashMap<String, Object>());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is told its Activity is gone and is then reset. If no bind ever got far
        // enough to create it, there is nothing to release.
        if (container != null) {
            container.onActivityDestroyed();
            container.reset();
        }
    }
}

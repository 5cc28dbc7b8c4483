package com.sankuai.waimai.platform;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.platform.mach.extension.nestedv2.EmbedComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The registered "embedv2" tag, as the Mach engine binds it: its frame hosts the template it names.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbedComponentTest {

    private EmbedComponent bind(Activity activity, String templateId) throws Exception {
        String name = ServiceRegistry.findProviders(ITagProcessor.class.getName(), "embedv2").get("embedv2");
        ITagProcessor processor = (ITagProcessor) Class.forName(name).newInstance();
        assertEquals("embed", processor.getTagName());
        EmbedComponent component = (EmbedComponent) processor.createComponent();
        ReflectionHelpers.setField(BaseComponent.class, component, "mach", new Mach.Builder(activity).build());
        component.getAttributes().put("template-id", templateId);
        component.getAttributes().put("data", Collections.singletonMap("title", "满减"));
        FrameLayout frame = component.getView(activity);
        component.onBindView(frame);
        return component;
    }

    @Test
    public void embedHostsTheTemplateItNames() throws Exception {
        Activity activity = Robolectric.buildActivity(MEDOriginWebViewActivity.class).setup().get();
        TemplateCacheEntry card = new TemplateCacheEntry("wm-embed-card", "1.0");
        MachBundleManager.getInstance().put("wm-embed-card", card);
        EmbedComponent component = bind(activity, "wm-embed-card");
        assertSame(card, component.container.mach.getMachBundle());
        assertTrue(component.container.isActive());

        // A template nobody has gets no container.
        assertNull(bind(activity, "wm-embed-missing").container);
    }
}

/*
 * Links the "wm-video" tag in Mach templates to VideoComponent. Mach calls createComponent for
 * each occurrence of the tag, and every call returns a new component, so each video element keeps
 * its own player, VideoInfo and lifecycle registration.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.component.base.BaseComponent;

public class VideoTagProcessor implements ITagProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.mach.ITagProcessor
    @NonNull
    public BaseComponent createComponent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 493843)) {
            return (BaseComponent) PatchProxy.accessDispatch(params, this, redirect, 493843);
        }
        return new VideoComponent();
    }

    @Override // com.sankuai.waimai.mach.ITagProcessor
    @NonNull
    public String getTagName() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16098916)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 16098916);
        }
        // Templates must use exactly this tag name for Mach to route the element to this
        // processor.
        return "wm-video";
    }
}

/*
 * Holds one directory entry of the bundle tree: the path it came from, a display name cut from
 * that path, and the row layout the tree uses for it.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;

import java.io.File;

public class BundleFileItem implements BundleItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fileName;
    public String path;

    public BundleFileItem(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 579350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 579350);
            return;
        }
        this.path = str;
        // Keeps the text after the last separator, so "a/b/c" gives "c"; with no separator
        // lastIndexOf gives -1, and the whole string is kept.
        this.fileName = str.substring(str.lastIndexOf(File.separatorChar) + 1);
    }

    @Override
    public int getLayoutId() {
        return AssistantLayouts.mach_assistant_bundle_manager_item_dir;
    }
}

/*
 * Holds a file leaf for the bundle tree: the relative path it was built from and, as its name, the
 * part after the last separator, shown with the file item layout.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;

import java.io.File;

public class BundleFileItem2 implements BundleItem {

  public static ChangeQuickRedirect changeQuickRedirect;
  public String fileName;
  public String path;

  public BundleFileItem2(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 10042688)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 10042688);
      return;
    }
    this.path = str;
    // With no separator, lastIndexOf gives -1, so the whole string becomes the name;
    // "template/a/b.js" gives "b.js".
    this.fileName = str.substring(str.lastIndexOf(File.separatorChar) + 1);
  }

  @Override // com.sankuai.waimai.mach.assistant.bundle.BundleItem
  public int getLayoutId() {
    return AssistantLayouts.mach_assistant_bundle_manager_item_file;
  }
}

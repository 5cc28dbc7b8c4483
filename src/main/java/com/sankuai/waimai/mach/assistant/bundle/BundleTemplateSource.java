/*
 * Browses and cleans the on-disk bundle cache, a directory obtained from CIPStorageCenter on each
 * getBundleFile call. The base fragment's browsing runs through isDirectory and subFiles, which
 * resolve relative paths against that directory and return sorted children with the parent prefix
 * kept. onCreateView adds an operations bar. Its buttons, wired in initViews, delete the top-level
 * "template" or "checkupdate" directories, mark the subdirectories of "template" for deletion, or
 * refresh, and the three cleaning actions then call refresh. The tree treats BundleFileItem
 * content as a directory and BundleFileItem2 as a file, and deleteBundle depends on that pairing.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class BundleTemplateSource extends BundleManageFragment {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onItemSelected(String str) {
  }

  @Override
  public void initViews(View view) {
    // As in each patched method here, a PatchProxy patch, when present, runs instead of the body.
    Object[] objArr = {view};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 16376335)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 16376335);
      return;
    }
    super.initViews(view);
    view.findViewById(AssistantViewIds.btn_check_update).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          }
        });
    view.findViewById(AssistantViewIds.btn_delete_mach_bundle).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The files are deleted first and refresh follows, so the list is rebuilt after they
            // are gone.
            BundleTemplateSource.this.deleteTemplateBundles();
            BundleTemplateSource.this.refresh();
          }
        });
    view.findViewById(AssistantViewIds.btn_mark_delete_mach_bundle).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // This only marks subdirectories through FileUtils.markDelete; nothing is removed from
            // the tree before the refresh.
            BundleTemplateSource.this.clearTemplates();
            BundleTemplateSource.this.refresh();
          }
        });
    view.findViewById(AssistantViewIds.btn_delete_checkupdate_cache).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            BundleTemplateSource.this.deleteCheckUpdateBundles();
            BundleTemplateSource.this.refresh();
          }
        });
    view.findViewById(AssistantViewIds.btn_refresh).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Refreshing first lets the empty check see the current nodes; the short toast says
            // the local bundle cache is empty and suggests checking for updates.
            BundleTemplateSource.this.refresh();
            if (FileUtils.isEmpty(BundleTemplateSource.this.nodes)) {
              Toast.makeText(BundleTemplateSource.this.getActivity(), "本地缓存的Bundle为空，请点击检查更新", 0).show();
            }
          }
        });
  }

  @Override
  public boolean isDirectory(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 15766849)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 15766849)).booleanValue();
    }
    // File.isDirectory is false for a path that does not exist, so a missing bundle reads as not a
    // directory.
    return getBundleFile(str).isDirectory();
  }

  @Override
  public String[] subFiles(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 16625110)) {
      return (String[]) PatchProxy.accessDispatch(objArr, this, redirect, 16625110);
    }
    // File.list gives null when the path is not a directory or cannot be read, and that null is
    // returned unchanged. Otherwise names sort in plain String order and gain the parent prefix,
    // so "template" with "b", "a" yields "template/a", "template/b".
    String[] list = getBundleFile(str).list();
    if (list != null && list.length > 0) {
      Arrays.sort(list, new Comparator<String>() {
        @Override
        public int compare(String first, String second) {
          return first.compareTo(second);
        }
      });
      for (int i = 0; i < list.length; i++) {
        list[i] = str + File.separator + list[i];
      }
    }
    return list;
  }

  /**
   * With no rootNode yet there is nothing to scan, so the call does nothing.
   */
  public final void deleteCheckUpdateBundles() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 13615937)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 13615937);
    } else if (this.rootNode != null) {
      // Only top-level children whose BundleFileItem.fileName is "checkupdate" are deleted. The match
      // is on the name, not the path.
      for (BundleNode bundleNode : this.rootNode.getChildren()) {
        BundleItem item = bundleNode.getContent();
        if ((item instanceof BundleFileItem) && ((BundleFileItem) item).fileName.equals("checkupdate")) {
          deleteBundle(bundleNode);
        }
      }
    }
  }

  /**
   * Works only on the tree: a directory node recurses into its children, and a leaf is detached
   * from its parent. The directory node itself stays attached, and deleteBundle detaches it
   * afterwards.
   */
  public final void removeBundleNode(BundleNode bundleNode) {
    Object[] objArr = {bundleNode};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 2013558)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 2013558);
    } else if (isDirectoryNode(bundleNode)) {
      for (int i = 0; i < bundleNode.getChildren().size(); i++) {
        removeBundleNode((BundleNode) bundleNode.getChildren().get(i));
      }
    } else {
      bundleNode.getParent().removeChild(bundleNode);
    }
  }

  /**
   * Removes a top-level directory named "template" from disk and from the tree entirely, unlike
   * clearTemplates, which only marks its subdirectories.
   */
  public final void deleteTemplateBundles() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 10259976)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 10259976);
    } else if (this.rootNode != null) {
      for (BundleNode bundleNode : this.rootNode.getChildren()) {
        BundleItem item = bundleNode.getContent();
        if ((item instanceof BundleFileItem) && ((BundleFileItem) item).fileName.equals("template")) {
          deleteBundle(bundleNode);
        }
      }
    }
  }

  /**
   * Disk first, then tree. Directory content is a BundleFileItem removed recursively by
   * FileUtils.deleteFile; anything else is cast to BundleFileItem2 and deleted with File.delete,
   * so any other content type would throw ClassCastException. removeBundleNode then detaches the
   * leaves below, and the node itself is detached when it has a parent.
   */
  public final void deleteBundle(BundleNode bundleNode) {
    Object[] objArr = {bundleNode};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 2633192)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 2633192);
      return;
    }
    if (isDirectoryNode(bundleNode)) {
      FileUtils.deleteFile(getBundleFile(((BundleFileItem) bundleNode.getContent()).path));
    } else {
      getBundleFile(((BundleFileItem2) bundleNode.getContent()).path).delete();
    }
    removeBundleNode(bundleNode);
    if (bundleNode.getParent() != null) {
      bundleNode.getParent().removeChild(bundleNode);
    }
  }

  /**
   * The path is resolved again on each call through getContext, so the fragment must be attached;
   * it comes from CIPStorageCenter.requestFilePath with the arguments "wm_mach" and "mach".
   */
  public final String getBundleRootPath() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 8416535)) {
      return (String) PatchProxy.accessDispatch(objArr, this, redirect, 8416535);
    }
    return CIPStorageCenter.requestFilePath(getContext(), "wm_mach", "mach", com.meituan.android.cipstorage.n.f)
        .getAbsolutePath();
  }

  public final void clearTemplates() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 16548318)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 16548318);
    } else if (this.rootNode != null) {
      for (BundleNode bundleNode : this.rootNode.getChildren()) {
        BundleItem item = bundleNode.getContent();
        if ((item instanceof BundleFileItem) && ((BundleFileItem) item).fileName.equals("template")) {
          clearTemplateSubdirs(bundleNode);
        }
      }
    }
  }

  /**
   * Only the immediate subdirectories are marked. Plain files in the template directory are left,
   * a leaf node is skipped, and a null listFiles result (missing or unreadable directory) does
   * nothing.
   */
  public final void clearTemplateSubdirs(BundleNode bundleNode) {
    Object[] objArr = {bundleNode};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 80438)) {
      PatchProxy.accessDispatch(objArr, this, redirect, 80438);
    } else if (isDirectoryNode(bundleNode)) {
      File[] listFiles = getBundleFile(((BundleFileItem) bundleNode.getContent()).path).listFiles();
      if (listFiles != null && listFiles.length > 0) {
        for (File file : listFiles) {
          if (file.isDirectory()) {
            FileUtils.markDelete(file);
          }
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    Object[] objArr = {layoutInflater, viewGroup, bundle};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 7437802)) {
      return (View) PatchProxy.accessDispatch(objArr, this, redirect, 7437802);
    }
    // The base view gets the operations layout holding this class's buttons, inflated into its
    // layout_operations container; if the base returns null, nothing is added.
    View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
    if (onCreateView != null) {
      LayoutInflater.from(getContext()).inflate(AssistantLayouts.mach_assistant_bundle_manager_layout_bundle_operations,
          (ViewGroup) onCreateView.findViewById(AssistantViewIds.layout_operations), true);
    }
    return onCreateView;
  }

  @Override
  public String getRootPath() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 9696336)) {
      return (String) PatchProxy.accessDispatch(objArr, this, redirect, 9696336);
    }
    // Builds separator, "template", separator, then the inherited template field, so "abc" gives
    // "/template/abc".
    StringBuilder sb = new StringBuilder();
    String str = File.separator;
    sb.append(str);
    sb.append("template");
    sb.append(str);
    sb.append(this.template);
    return sb.toString();
  }

  public final File getBundleFile(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 7868723)) {
      return (File) PatchProxy.accessDispatch(objArr, this, redirect, 7868723);
    }
    // The relative path is joined under the storage root even when it starts with a separator, so
    // "/template/abc" resolves to root + "/template/abc".
    return new File(getBundleRootPath(), str);
  }

  public final boolean isDirectoryNode(BundleNode bundleNode) {
    Object[] objArr = {bundleNode};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 5142359)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 5142359)).booleanValue();
    }
    // Decided by content type, not by the disk: BundleFileItem means directory, and anything else
    // is a leaf.
    return bundleNode.getContent() instanceof BundleFileItem;
  }
}

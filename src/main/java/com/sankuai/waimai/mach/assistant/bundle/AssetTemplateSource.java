/*
 * Serves the app's assets under mach/template as a browsable tree for BundleManageFragment.
 * buildAssetPath turns each relative path into an asset path, and isDirectory and subFiles both
 * use it; subFiles returns children still relative to the same root, so they can be passed back
 * in. getRootPath returns the fixed relative path "prod".
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetTemplateSource extends BundleManageFragment {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onItemSelected(String str) {
  }

  @Override
  public boolean isDirectory(String str) {
    // When a PatchProxy patch is present for this method, it handles the call and its result is
    // returned instead of the body.
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 11918516)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 11918516)).booleanValue();
    }
    String buildAssetPath = buildAssetPath(str);
    String[] strArr = null;
    AssetManager assets = getActivity().getAssets();
    try {
      // list gives an empty array for plain files and missing paths alike, so only a non-empty
      // listing proves a folder.
      strArr = assets.list(buildAssetPath);
    } catch (IOException ignored) {
    }
    if (strArr == null || strArr.length == 0) {
      // An empty listing is settled by opening the path: success means a file (false), and failure
      // counts as a folder (true), which includes missing paths.
      try {
        InputStream open = assets.open(buildAssetPath);
        if (open != null) {
          try {
            open.close();
          } catch (IOException ignored) {
          }
        }
        return false;
      } catch (IOException ignored) {
        return true;
      }
    } else {
      return true;
    }
  }

  @Override
  public String[] subFiles(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 15843864)) {
      return (String[]) PatchProxy.accessDispatch(objArr, this, redirect, 15843864);
    }
    try {
      String buildAssetPath = buildAssetPath(str);
      String[] list = getActivity().getAssets().list(buildAssetPath);
      if (list == null || list.length == 0) {
        return new String[0];
      }
      String[] strArr = new String[list.length];
      for (int i = 0; i < list.length; i++) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        String separator = File.separator;
        // Children of the empty root get no leading separator: "" plus "prod" gives "prod", while
        // "prod" plus "a" gives "prod/a".
        if (TextUtils.isEmpty(str)) {
          separator = "";
        }
        sb.append(separator);
        sb.append(list[i]);
        strArr[i] = sb.toString();
      }
      return strArr;
    } catch (IOException ignored) {
      return new String[0];
    }
  }

  @Override
  public String getRootPath() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 453087)) {
      return (String) PatchProxy.accessDispatch(objArr, this, redirect, 453087);
    }
    return "prod";
  }

  public final String buildAssetPath(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 5101228)) {
      return (String) PatchProxy.accessDispatch(objArr, this, redirect, 5101228);
    }
    // "prod" becomes "mach/template/prod"; an empty path yields "mach/template", because the
    // separator is skipped.
    StringBuilder sb = new StringBuilder();
    sb.append("mach");
    String separator = File.separator;
    sb.append(separator);
    sb.append("template");
    sb.append(TextUtils.isEmpty(str) ? "" : separator);
    sb.append(str);
    return sb.toString();
  }
}

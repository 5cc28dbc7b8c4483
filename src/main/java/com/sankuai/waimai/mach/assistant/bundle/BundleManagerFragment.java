/*
 * A fragment whose whole screen is a DownloadManagerView; each onCreateView builds a new one from
 * the fragment's context and keeps it in the public contentView field.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BundleManagerFragment extends Fragment {

  public static ChangeQuickRedirect changeQuickRedirect;
  public DownloadManagerView contentView;

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Object[] objArr = {inflater, container, savedInstanceState};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, 12191834)) {
      return (View) PatchProxy.accessDispatch(objArr, this, redirect, 12191834);
    }
    // A PatchProxy patch, when present, supplies the view instead; getContext must be non-null
    // here, as it is while the fragment is attached.
    contentView = DownloadManagerView.create(getContext());
    return contentView;
  }
}

/*
 * A preview fragment that stores its starting media index in its arguments, pairs itself with an
 * ImagePreviewPresenter and displays itself through CreatorFragment's tagged show call. Create it
 * with newInstance so the arguments are set before show() is called.
 */
package com.sankuai.waimai.ugc.creator.ability.album.preview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.creator.framework.CreatorFragment;
import com.sankuai.waimai.ugc.creator.framework.CreatorPresenter;

/**
 * 图片预览Fragment，CreatorFragment
 */
public class ImagePreviewFragment extends CreatorFragment {

    public static ChangeQuickRedirect changeQuickRedirect;


    public static ImagePreviewFragment newInstance(int position) {
        // A static factory has no instance, so null is passed as the target.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, null, changeQuickRedirect, 11140208)) {
            return (ImagePreviewFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, null, changeQuickRedirect, 11140208);
        } else {
            ImagePreviewFragment fragment = new ImagePreviewFragment();
            Bundle bundle = new Bundle();
            // Whatever reads this argument must use the same key; for newInstance(3), the bundle
            // holds 3 under it.
            bundle.putInt("first_media_index", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public CreatorPresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9818704)) {
            return (CreatorPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9818704);
        } else {
            // A new presenter is built on each call and is given this fragment.
            return new ImagePreviewPresenter(this);
        }
    }

    public void show(FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, this, changeQuickRedirect, 14531837)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, this, changeQuickRedirect, 14531837);
        } else {
            // The tag comes from getFragmentTag() rather than from the caller.
            super.show(fragmentManager, getFragmentTag());
        }
    }
}

/*
 * Feeds a swipeable image preview in which each page is an ImageItemFragment built from the image
 * at that index. The page count is the size of the list. As a FragmentStatePagerAdapter, it lets
 * the FragmentManager drop pages that move off screen and keep only their saved state, so getItem
 * may be called again for a page already shown.
 */
package com.sankuai.waimai.ugc.creator.ability.album.preview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;

import java.util.List;

/**
 * 图片滑动预览列表适配器，v4.app.FragmentStatePagerAdapter
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by index in getItem and for its size in getCount, so it must be non-null and must not
     * shrink while the pager shows it.
     */
    public List<ImageData> images;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<ImageData> images) {
        super(fragmentManager);
        if (PatchProxy.isSupport(new Object[]{fragmentManager, images}, this, changeQuickRedirect, 7415002)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, images}, this, changeQuickRedirect, 7415002);
        } else {
            this.images = images;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 12115997)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 12115997);
        } else {
            // 每张图片一个ImageItemFragment
            return ImageItemFragment.newInstance(images.get(position));
        }
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16592663)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16592663)).intValue();
        }
        return images.size();
    }
}

/*
 * Backs a ViewPager with a fixed number of pages, each a full-size FrameLayout that
 * instantiateItem creates on first request and caches in pageViews by position, so later requests
 * reuse it. destroyItem does nothing, so frames stay in the container until clearPages empties the
 * container and every cached frame. attachPage fills an empty frame: it sends a "createPage" event
 * with the page index to the listener, then adds the view of the pending ViewPagerComponent.
 */
package com.sankuai.waimai.machpro.component.viewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.machpro.base.MachArray;

public class PageAdapter extends PagerAdapter {
    public int pageCount;
    public SparseArray<FrameLayout> pageViews;
    public PageEventListener listener;
    public ViewGroup container;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PageAdapter(int pageCount) {
        // When PatchProxy reports support for this call, accessDispatch handles it and the normal
        // body is skipped; every guarded method in this class follows the same pattern.
        if (PatchProxy.isSupport(new Object[]{new Integer(pageCount)}, this, changeQuickRedirect, 43261)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageCount)}, this, changeQuickRedirect, 43261);
        } else {
            this.pageCount = pageCount;
            pageViews = new SparseArray<FrameLayout>();
        }
    }

    public void attachPage(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, 9069398)) {
            PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, 9069398);
            return;
        }
        // Only an empty frame is filled, so calling again for a page that already holds a view
        // adds nothing; a null listener makes this throw.
        if (viewGroup != null && viewGroup.getChildCount() == 0) {
            MachArray machArray = new MachArray();
            machArray.add(i);
            listener.onPageEvent("createPage", machArray);
            //创建完新Page后获取新创建的组件
            ViewPagerComponent other = ViewPagerComponent.takePending();
            if (other != null) {
                viewGroup.addView(other.getView());
            }
        }
    }


    public void clearPages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2147956)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2147956);
            return;
        }
        if (container != null) container.removeAllViews();
        for (int i = 0, count = pageViews.size(); i < count; i++) {
            // Emptying each frame as well releases the attached component views, since a view can
            // only have one parent.
            pageViews.valueAt(i).removeAllViews();
        }
        pageViews.clear();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 3664878)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 3664878);
        } else {
            this.container = container;
            FrameLayout frameLayout = pageViews.get(position);
            // Cached frames are returned without being added again, which relies on destroyItem
            // never removing them from the container.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(this.container.getContext());
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                frameLayout.setLayoutParams(layoutParams);
                pageViews.put(position, frameLayout);
                container.addView(frameLayout);
            }
            return frameLayout;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 482260)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 482260);
        } else {
            // Identity comparison works because instantiateItem returns the FrameLayout itself as
            // the page key.
            return view == object;
        }
    }

    public SparseArray<FrameLayout> getPageViews() {
        return pageViews;
    }

    public void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public interface PageEventListener {
        void onPageEvent(String event, MachArray machArray);
    }

}

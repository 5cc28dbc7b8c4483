/*
 * Resizable bottom console that shows one page per playground tab in a ViewPager with a TabLayout.
 * The two-argument constructor inflates the layout and then runs initTabs and initViews. initTabs
 * builds one console view per tab into three parallel collections. These are consoles, keyed by
 * tab id; consoleViews, in page order; and consoleItems, for titles. initViews looks up child
 * views by id, so it needs the inflated layout. It also needs consoleViews filled, because the
 * pager adapter reads it. The drag handle changes the height, tab selection notifies the console,
 * and the close button hides the view. The erase button clears the page recorded in
 * currentPosition, which setPrimaryItem keeps up to date.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.assistant.PlaygroundAssistant;

import java.util.ArrayList;
import java.util.List;

/**
 * Each console must be both a View, so the pager can add it, and a MachPlaygroundConsole, so it
 * can take logs and tab events.
 */
public class MachConsoleView<T extends View & MachPlaygroundConsole> extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by tab id; a duplicate id replaces the earlier entry here while consoleViews keeps
     * both, so getConsole returns the later one.
     */
    public SparseArray<T> consoles;
    /**
     * Index equals page and tab position; it holds the same objects as consoles.
     */
    public List<T> consoleViews;
    /**
     * Parallel to consoleViews: the tab at index i supplies the title of page i.
     */
    public List<PlaygroundTab> consoleItems;
    /**
     * 0 until the pager reports a primary page; used by the erase button.
     */
    public int currentPosition;

    public MachConsoleView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6145117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6145117);
            return;
        }
        // On this path only the empty collections are made; no layout is inflated and no tabs are
        // built.
        consoles = new SparseArray<>();
        consoleViews = new ArrayList<>();
        consoleItems = new ArrayList<>();
    }

    public MachConsoleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2337775)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2337775);
            return;
        }
        consoles = new SparseArray<>();
        consoleViews = new ArrayList<>();
        consoleItems = new ArrayList<>();
        // Inflating into this view must come before initViews, which finds the drag handle, tab
        // layout, pager and buttons by id.
        LayoutInflater.from(context).inflate(AssistantLayouts.mach_assistant_playground_console_layout, this);

        // initTabs must run first, because the pager adapter built in initViews takes its count
        // and pages from consoleViews.
        initTabs();
        initViews();
    }

    /**
     * 调整控制台大小
     */
    public final void adjustHeight(float delta) {
        Object[] objArr = {new Float(delta)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11568913)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11568913);
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // The view must already have layout params. Dragging up gives a negative delta and a
        // taller console. Example: a move from rawY 800 to 780 gives delta -20, so a height of 400
        // becomes 420. The float result is cut to int, and no minimum or maximum is applied.
        params.height += -delta;
        requestLayout();
    }

    @NonNull
    public MachPlaygroundConsole getConsole(@IdRes int id) {
        Object[] objArr = {new Integer(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3768575)) {
            return (MachPlaygroundConsole) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3768575);
        }
        // An unknown id raises an exception rather than returning null, which keeps the @NonNull
        // promise.
        if (consoles.get(id) == null) {
            throw new IllegalArgumentException("Cannot find a console tab whose id is " + id);
        }
        return consoles.get(id);
    }

    public final void initTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10039928)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10039928);
            return;
        }
        // The built-in tabs come first, then those registered with PlaygroundAssistant; this order
        // fixes every page position.
        consoleItems.addAll(PlaygroundTab.tabs);
        consoleItems.addAll(PlaygroundAssistant.getInstance().getConsoleItems());

        for (PlaygroundTab tab : consoleItems) {
            // At runtime the cast checks only View, since T erases to its first bound.
            T view = (T) tab.createConsole(getContext());
            consoles.put(tab.getTabId(), view);
            consoleViews.add(view);
        }
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1370842)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1370842);
            return;
        }
        View drag = findViewById(AssistantViewIds.iv_drag_widget);

        drag.setOnTouchListener(new OnTouchListener() {

            // Updated on every event, including the touch-down, so the first move measures from
            // where the finger went down.
            private float lastRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float delta = event.getRawY() - lastRawY;
                    adjustHeight(delta);
                }

                lastRawY = event.getRawY();
                // Returning true keeps the whole gesture coming to this listener, so move events
                // keep arriving.
                return true;
            }
        });

        TabLayout tabLayout = findViewById(AssistantViewIds.tab_console);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match consoleViews indexes because the tabs are built from the
                // pager's pages.
                consoleViews.get(tab.getPosition()).onTabSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // nothing
            }
        });
        ViewPager viewPager = findViewById(AssistantViewIds.vp_console);

        View close = findViewById(AssistantViewIds.iv_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        viewPager.setAdapter(new ConsolePagerAdapter());
        // The tabs are created from the adapter's page titles, so tab i and page i refer to the
        // same console.
        tabLayout.setupWithViewPager(viewPager);

        final View erase = findViewById(AssistantViewIds.iv_delete_log);
        erase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition comes from setPrimaryItem, so this clears the page now shown.
                consoleViews.get(currentPosition).clearLogs();
            }
        });
    }

    /**
     * 提供 Mach 实例
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setMach(Mach mach) {
        Object[] objArr = {mach};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14901090)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14901090);
            return;
        }
        // Only the console under the event tab id gets the Mach instance, and only if it is an
        // EventManageConsole; if it is absent or of another type, nothing happens.
        View console = consoles.get(PlaygroundTab.tabIdEvent);
        if (console instanceof EventManageConsole) {
            ((EventManageConsole) console).setMach(mach);
        }
    }

    /**
     * 隐藏控制台
     */
    public void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10101646)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10101646);
            return;
        }
        setVisibility(GONE);
    }

    /**
     * 展示控制台
     */
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14028636)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14028636);
            return;
        }
        setVisibility(VISIBLE);
    }

    /**
     * 切换控制台的显示与隐藏
     */
    public void toggle() {
        // Any state other than VISIBLE, including INVISIBLE, is treated as hidden and leads to
        // show.
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Serves the console views built by initTabs; pages are never recreated, only attached and
     * detached.
     */
    public class ConsolePagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ConsolePagerAdapter() {
            Object[] objArr = {MachConsoleView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8987482)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8987482);
            }
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7933375)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7933375)).intValue();
            }
            return consoleViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Object[] objArr = {view, object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13869857)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13869857)).booleanValue();
            }
            // Pages are their own keys, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object[] objArr = {container, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2698400)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2698400);
            }
            // The same view instance comes back each time; destroyItem removes it first, so it is
            // never added to the container twice.
            View view = consoleViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Object[] objArr = {container, new Integer(position), object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13786662)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13786662);
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13592541)) {
                return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13592541);
            }
            // The title comes from the tab at the same index as the page.
            return consoleItems.get(position).getTitle();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Object[] objArr = {container, new Integer(position), object};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6102337)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6102337);
                return;
            }
            super.setPrimaryItem(container, position, object);
            // Recorded after the superclass call so the erase button targets the page the pager
            // treats as current.
            currentPosition = position;
        }
    }

}

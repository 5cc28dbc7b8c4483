/*
 * Provides the event console tab: a log console that also lets the user send JavaScript events
 * through a Mach instance. The constructor builds the inherited log list, adds a floating button,
 * inflates the event panel and wires it up in initList. The floating button and the panel's close
 * view toggle each other's visibility. A two-page pager holds an edit panel and a history panel,
 * and both call back into this class: onSubmit sends the event and logs it, while onEdit loads a
 * past event into the edit page. setMach must be called before any submit arrives.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.assistant.DrawableResources;
import com.sankuai.waimai.mach.utils.UiUtils;

import java.util.Map;

public class EventManageConsole extends LogConsole implements EventEditView.EventSubmitCallback,
        EventHistoryView.HistoryCallback {
    public View eventManageLayout;
    public ViewPager viewPager;
    public View floatButton;

    public EventEditView sendPanel;
    public EventHistoryView historyPanel;

    /**
     * Receives every submitted event; it stays null until setMach is called.
     */
    public Mach mach;

    public void setMach(Mach mach) {
        this.mach = mach;
    }

    public EventManageConsole(@NonNull Context context) {
        // Passes the arrow labels to the log list; onSubmit logs with target 0, so every
        // sent-event line is prefixed with the up arrow.
        super(context, "↑", "↓");

        // Must run before initList, which attaches a click listener to floatButton and would
        // otherwise dereference null.
        addFloatButton();

        inflate(context, AssistantLayouts.mach_assistant_playground_console_event_manage_layout, this);
        sendPanel = new EventEditView(getContext());
        historyPanel = new EventHistoryView(getContext());

        // This is this class's own initList. LogConsole's initList is private, so it does not
        // override it; the superclass constructor has already run its own version on the log list.
        initList();
    }

    public final void addFloatButton() {
        ImageView imageView = new AppCompatImageView(getContext());
        // LayoutParams here is FrameLayout's, so the gravity pins the button to the bottom-end
        // corner with 10dp margins and 5dp padding.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setPadding(UiUtils.dp2px(5), UiUtils.dp2px(5), UiUtils.dp2px(5), UiUtils.dp2px(5));
        params.rightMargin = UiUtils.dp2px(10);
        params.bottomMargin = UiUtils.dp2px(10);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        imageView.setLayoutParams(params);
        imageView.setBackground(getContext().getDrawable(DrawableResources.mach_assistant_playground_ic_drag_widget_bg));
        imageView.setImageResource(DrawableResources.mach_assistant_playground_ic_send);
        this.floatButton = imageView;
        addView(imageView);
    }

    @Override
    public void onSubmit(String event, Map<String, Object> data) {
        // Sends first, then logs; mach must be non-null at this point.
        mach.sendJsEvent(event, data);
        // Yellow text, and target 0 selects the up label.
        log("event key: " + event + ", params: " + data, Color.YELLOW, 0);
    }

    @Override
    public void onEdit(EventData eventData) {
        // Page 0 is the edit panel, so the pager switches to it before the event is loaded into
        // it.
        viewPager.setCurrentItem(0);
        sendPanel.showEvent(eventData);
    }

    public void initList() {
        eventManageLayout = findViewById(AssistantViewIds.event_manage_layout);
        View iv_close = findViewById(AssistantViewIds.iv_close);
        // The panel starts collapsed, with only the floating button showing.
        eventManageLayout.setVisibility(GONE);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventManageLayout.setVisibility(GONE);
                floatButton.setVisibility(VISIBLE);
            }
        });

        viewPager = findViewById(AssistantViewIds.vp_event);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the panel view itself as the page key, so identity
                // matches a page to its key.
                return view == object;
            }

            @Override
            public int getCount() {
                // Always two pages: 0 is the edit panel and 1 is the history panel.
                // setupWithViewPager takes the tab labels from getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "发送自定义事件" : "历史事件";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout view;
                if (position == 0) {
                    // The same panel instances are reused each time a page is instantiated. The
                    // callback is set again here because destroyItem clears it.
                    sendPanel.setCallback(EventManageConsole.this);
                    view = sendPanel;
                } else {
                    historyPanel.setCallback(EventManageConsole.this);
                    view = historyPanel;
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Clearing the callback keeps a detached panel from reporting submits or edits to
                // this console.
                container.removeView((View)object);

                if (position == 0) {
                    if (object instanceof EventEditView) {
                        ((EventEditView) object).setCallback(null);
                    }
                } else {
                    if (position == 1 && object instanceof EventHistoryView) {
                        ((EventHistoryView) object).setCallback(null);
                    }
                }
            }
        });

        TabLayout tabLayout = findViewById(AssistantViewIds.tl_event);
        tabLayout.setupWithViewPager(viewPager);

        // Opening the panel hides the button, and the close view reverses both changes.
        floatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventManageLayout.setVisibility(VISIBLE);
                v.setVisibility(GONE);
            }
        });
    }
}

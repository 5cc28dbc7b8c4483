/*
 * Shows a scrolling log of colored lines as a playground console tab. log posts each line to the
 * UI thread. There appendLog prefixes an optional direction label and a timestamp, wraps the
 * result in a LogEntry and adds it to an ArrayAdapter backed by entries. A scroll listener tracks
 * whether the list is pinned to the bottom, and only in that case does a new line scroll the list
 * to the end through onTabSelected. Subclasses pass their own up and down labels through the
 * three-argument constructor.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogConsole extends FrameLayout implements MachPlaygroundConsole {

    /**
     * A scratch buffer that appendLog reuses for each line, clearing it before building the next
     * one.
     */
    public StringBuilder builder = new StringBuilder();
    public SimpleDateFormat timeFormat = new SimpleDateFormat("[HH:mm:ss.SSS] ", Locale.getDefault());
    public ListView logList;
    public ArrayAdapter<LogEntry> adapter;
    public List<LogEntry> entries = new ArrayList<>();
    /**
     * Stays false until a scroll callback reports that the list is at its very bottom.
     */
    public boolean autoScroll;

    public String upLabel;
    public String downLabel;

    public LogConsole(@NonNull Context context) {
        this(context, "", "");
    }

    public LogConsole(@NonNull Context context, String upLabel, String downLabel) {
        super(context);

        this.upLabel = upLabel;
        this.downLabel = downLabel;

        inflate(context, AssistantLayouts.mach_assistant_playground_console_tab_layout, this);

        initList();
    }

    private void initList() {
        logList = findViewById(AssistantViewIds.tv_console_screen);
        adapter = new ArrayAdapter<LogEntry>(getContext(),
                AssistantLayouts.mach_assistant_playground_console_layout_log_item, AssistantViewIds.tv_log_item, entries) {

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The base adapter fills tv_log_item with entry.toString(), which is the entry's
                // text, so only the color is applied here.
                View view = super.getView(position, convertView, parent);

                LogEntry entry = getItem(position);
                if (entry != null) {
                    TextView view1 = view.findViewById(AssistantViewIds.tv_log_item);
                    view1.setTextColor(entry.color);
                }
                return view;
            }
        };
        logList.setAdapter(adapter);
        logList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Auto-scroll only while the list is scrolled to the very bottom
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastItemView = view.getChildAt(view.getChildCount() - 1);

                    // The last row must also be fully visible: its bottom plus the list's bottom
                    // padding must equal the list height. If the last row is partly cut off,
                    // autoScroll stays false.
                    autoScroll = (lastItemView != null) && lastItemView.getBottom() + view.getPaddingBottom() == view.getHeight();
                } else {
                    autoScroll = false;
                }
            }
        });
    }

    public final void appendLog(String log, int color, String label) {
        builder.delete(0, builder.length());
        if (!TextUtils.isEmpty(label)) {
            builder.append(label);
        }
        // With label "↑", the line reads "↑[HH:mm:ss.SSS] " followed by the message, using the
        // time of the append. With an empty label it starts at the bracket.
        builder.append(timeFormat.format(new Date())).append(log);

        LogEntry entry = new LogEntry();
        entry.text = builder.toString();
        entry.color = color;
        // Adding through the adapter also appends to entries and refreshes the list.
        adapter.add(entry);

        if (autoScroll) {
            // Posted so that the selection runs after the list has laid out the new row.
            post(new Runnable() {
                @Override
                public void run() {
                    onTabSelected();
                }
            });
        }
    }

    @Override
    public void log(final String text, final int type, final int target) {
        post(new Runnable() {
            @Override
            public void run() {
                // target 0 is prefixed with the up label, 1 with the down label, anything else with none
                appendLog(text, type, target == 0 ? upLabel : target == 1 ? downLabel : "");
            }
        });
    }

    @Override
    public void clearLogs() {
        adapter.clear();
    }

    @Override
    public void onTabSelected() {
        // Selects the last row, which scrolls the list to the newest line.
        logList.setSelection(adapter.getCount()-1);
    }

    public static class LogEntry {
        public String text;
        @ColorInt
        public int color;


        @Override
        public String toString() {
            return text;
        }
    }
}

/*
 * Shows the events stored in the EventHistory singleton as a list, each row with its name, its
 * params and edit, delete and send buttons. The view keeps a snapshot of the history list in
 * events, which the adapter reads for its count and rows. It reloads that snapshot when attached
 * to a window and whenever EventHistory notifies dataObserver, which is registered only between
 * attach and detach. A delete goes straight to EventHistory, while edit and send are passed to the
 * HistoryCallback if one is set.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventHistoryView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCallback is called, in which case the edit and send buttons do nothing.
     */
    public HistoryCallback listener;
    public RecyclerView.Adapter adapter;
    /**
     * The snapshot read by the adapter, replaced on attach and on each change notice rather than
     * edited in place.
     */
    public List<EventData> events;
    /**
     * Replaces the snapshot with the current history list and redraws the whole list, since the
     * notice does not say which items changed.
     */
    public DataSetObserver dataObserver;

    public EventHistoryView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 485513)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 485513);
            return;
        }
        // Starts empty so the adapter reports zero items until the first attach loads the history.
        this.events = Collections.emptyList();
        this.dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                EventHistoryView.this.events = EventHistory.getInstance().getEvents();
                EventHistoryView.this.adapter.notifyDataSetChanged();
            }
        };
        // The layout must be inflated first, because initRecycler finds the RecyclerView inside
        // it.
        inflate(context, AssistantLayouts.mach_assistant_playground_console_event_history, this);
        initRecycler();
    }

    public final void initRecycler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12058576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12058576);
            return;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(AssistantViewIds.rv_history_events);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HistoryEventAdapter historyEventAdapter = new HistoryEventAdapter();
        this.adapter = historyEventAdapter;
        recyclerView.setAdapter(historyEventAdapter);
    }

    /**
     * Static accessors that let the inner adapter and holder classes read this view's fields.
     */
    public static List eventsOf(EventHistoryView eventHistoryView) {
        return eventHistoryView.events;
    }

    public static List setEventsOf(EventHistoryView eventHistoryView, List events) {
        eventHistoryView.events = events;
        return events;
    }

    public static RecyclerView.Adapter adapterOf(EventHistoryView eventHistoryView) {
        return eventHistoryView.adapter;
    }

    public static HistoryCallback listenerOf(EventHistoryView eventHistoryView) {
        return eventHistoryView.listener;
    }

    public class HistoryEventAdapter extends RecyclerView.Adapter<HistoryEventHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HistoryEventAdapter() {
            Object[] objArr = {EventHistoryView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16260381)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16260381);
            }
        }

        @NonNull
        @Override
        public HistoryEventHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Inflated against the RecyclerView for layout parameters but not attached, because
            // the RecyclerView adds item views itself.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12950276) ? (HistoryEventHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12950276) : new HistoryEventHolder(LayoutInflater.from(EventHistoryView.this.getContext()).inflate(AssistantLayouts.mach_assistant_playground_console_history_event_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryEventHolder historyEventHolder, int i) {
            Object[] objArr = {historyEventHolder, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12873797)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12873797);
            } else {
                // The position indexes into the current snapshot, the same list getItemCount
                // measures, so the two stay consistent.
                HistoryEventHolder.bindEventOf(historyEventHolder, (EventData) EventHistoryView.eventsOf(EventHistoryView.this).get(i));
            }
        }

        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5828144) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5828144)).intValue() : EventHistoryView.eventsOf(EventHistoryView.this).size();
        }
    }

    public class HistoryEventHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView deleteButton;
        public TextView nameView;
        public ImageView editButton;
        public ImageView sendButton;
        public TextView paramsView;
        /**
         * The event currently bound to this holder, replaced on each bind as holders are recycled,
         * and used by all three buttons.
         */
        public EventData event;

        public HistoryEventHolder(@NonNull View view) {
            super(view);
            Object[] objArr = {EventHistoryView.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5424089)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5424089);
                return;
            }
            this.nameView = (TextView) view.findViewById(AssistantViewIds.tv_event_name);
            this.paramsView = (TextView) view.findViewById(AssistantViewIds.tv_event_params);
            ImageView imageView = (ImageView) view.findViewById(AssistantViewIds.iv_edit);
            this.editButton = imageView;
            // One listener serves all three buttons, and onClick tells them apart by view id.
            imageView.setOnClickListener(this);
            ImageView imageView2 = (ImageView) view.findViewById(AssistantViewIds.iv_delete);
            this.deleteButton = imageView2;
            imageView2.setOnClickListener(this);
            ImageView imageView3 = (ImageView) view.findViewById(AssistantViewIds.iv_send);
            this.sendButton = imageView3;
            imageView3.setOnClickListener(this);
        }

        public static void bindEventOf(HistoryEventHolder historyEventHolder, EventData eventData) {
            historyEventHolder.bindEvent(eventData);
        }

        public final void bindEvent(EventData eventData) {
            Object[] objArr = {eventData};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2631081)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2631081);
                return;
            }
            this.event = eventData;
            this.nameView.setText(eventData.name);
            // The params are shown through the map's toString, for example "{count=3, flag=true}".
            this.paramsView.setText(eventData.params.toString());
        }

        @Override
        public void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9360500)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9360500);
            } else if (view.getId() == AssistantViewIds.iv_delete) {
                // The adapter is not updated here; the row disappears only once EventHistory
                // reports the change to dataObserver.
                EventHistory.getInstance().removeEvent(this.event);
            } else if (view.getId() == AssistantViewIds.iv_edit) {
                if (EventHistoryView.listenerOf(EventHistoryView.this) != null) {
                    EventHistoryView.listenerOf(EventHistoryView.this).onEdit(this.event);
                }
            } else if (view.getId() == AssistantViewIds.iv_send && EventHistoryView.listenerOf(EventHistoryView.this) != null) {
                // Sends the stored name and params directly, without passing through the edit
                // form.
                EventHistoryView.listenerOf(EventHistoryView.this).onSubmit(this.event.name, this.event.params);
            }
        }
    }

    public interface HistoryCallback {
        void onEdit(EventData eventData);

        void onSubmit(String str, Map<String, Object> map);
    }

    public void setCallback(HistoryCallback historyCallback) {
        this.listener = historyCallback;
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 350874)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 350874);
            return;
        }
        super.onAttachedToWindow();
        // The observer is registered before the snapshot is reloaded, so changes made while the
        // view was detached are picked up on reattach.
        EventHistory.getInstance().registerObserver(this.dataObserver);
        this.events = EventHistory.getInstance().getEvents();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13682982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13682982);
            return;
        }
        super.onDetachedFromWindow();
        // After detaching, the singleton no longer notifies this view, and the snapshot stays as
        // it was until the next attach.
        EventHistory.getInstance().unregisterObserver(this.dataObserver);
    }
}

/*
 * A form for composing an event from a name field and a list of parameter rows, where each row is
 * a ParamEditRow whose inflated view sits in paramContainer and carries the row as its tag. Adding
 * or removing a row keeps each row's index equal to its child position, and that index drives the
 * row's hints and its delete button. Sending checks the name, merges the maps of all rows into one
 * HashMap, records the event in EventHistory and passes it to the callback. showEvent replaces the
 * whole form with a stored EventData.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventEditView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditText eventNameInput;
    /**
     * Holds only row views whose tag is their ParamEditRow, and a row's index must match its child
     * position for delete and renumbering to work.
     */
    public ViewGroup paramContainer;

    public EventEditView(@NonNull Context context) {
        // The two-argument constructor already inflates the layout and builds the views, so this
        // one adds no setup of its own.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect supports a call, it is dispatched there; every method below
        // repeats this check and, apart from this constructor, then skips its own body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13266803)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13266803);
        }
    }

    public EventEditView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13884148)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13884148);
            return;
        }
        // The layout must be attached to this view before initViews, because initViews looks up
        // its children with findViewById.
        inflate(context, AssistantLayouts.mach_assistant_playground_console_event_edit_layout, this);
        initViews();
    }

    public final void addParamRow(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11811819)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11811819);
            return;
        }
        // The new row takes the current child count as its index, so it is appended at the end:
        // with two rows present it gets index 2 and the hints "参数名2" and "参数值2".
        ParamEditRow paramEditRow = new ParamEditRow(this.paramContainer.getChildCount());
        ParamEditRow.fillFieldsOf(paramEditRow, str, str2);
        this.paramContainer.addView(ParamEditRow.rowViewOf(paramEditRow));
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6362503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6362503);
            return;
        }
        this.eventNameInput = (EditText) findViewById(AssistantViewIds.et_event_name);
        this.paramContainer = (ViewGroup) findViewById(AssistantViewIds.event_edit_layout_container);
        findViewById(AssistantViewIds.btn_add_param).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventEditView.this.addParamRow("", "");
            }
        });
        findViewById(AssistantViewIds.btn_send_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventEditView.this.sendEvent();
            }
        });
        // Start with one blank row so the form opens with a parameter ready to fill in.
        addParamRow("", "");
    }

    public final void removeParamRow(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9670113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9670113);
            return;
        }
        // The rows after the removed one each move up a position, so they are renumbered from i
        // onward: removing row 1 of rows 0 to 3 turns the old rows 2 and 3 into rows 1 and 2, and
        // their delete buttons then remove the right child.
        this.paramContainer.removeViewAt(i);
        while (i < this.paramContainer.getChildCount()) {
            ParamEditRow.setIndexOf((ParamEditRow) this.paramContainer.getChildAt(i).getTag(), i);
            i++;
        }
    }

    public final void sendEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5017830)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5017830);
            return;
        }
        String obj = this.eventNameInput.getText().toString();
        // An empty name marks the field with an error and stops here, so nothing is recorded or
        // sent.
        if (TextUtils.isEmpty(obj)) {
            this.eventNameInput.setError("事件名不可为空");
            return;
        }
        HashMap hashMap = new HashMap();
        // Rows missing a name or a value add nothing, and when two rows share a name the later
        // row's value wins because putAll overwrites.
        for (int i = 0; i < this.paramContainer.getChildCount(); i++) {
            hashMap.putAll(ParamEditRow.toParamMapOf((ParamEditRow) this.paramContainer.getChildAt(i).getTag()));
        }
        // The event is recorded in history only when a callback is set; with no callback, pressing
        // send has no visible effect.
        if (this.callback != null) {
            EventData eventData = new EventData();
            eventData.name = obj;
            eventData.params = hashMap;
            EventHistory.getInstance().saveEvent(eventData);
            this.callback.onSubmit(obj, hashMap);
        }
    }

    /**
     * Static forwarders that let the listeners and the inner row class reach these methods.
     */
    public static void addParamRowOf(EventEditView eventEditView, String str, String str2) {
        eventEditView.addParamRow(str, str2);
    }

    public static void sendEventOf(EventEditView eventEditView) {
        eventEditView.sendEvent();
    }

    public static void removeParamRowAt(EventEditView eventEditView, int i) {
        eventEditView.removeParamRow(i);
    }

    public interface EventSubmitCallback {
        void onSubmit(String str, Map<String, Object> map);
    }

    public void setCallback(EventSubmitCallback eventSubmitCallback) {
        this.callback = eventSubmitCallback;
    }

    /**
     * Null until setCallback is called, which sendEvent checks before recording or submitting.
     */
    public EventSubmitCallback callback;

    public void showEvent(EventData eventData) {
        Object[] objArr = {eventData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5708506)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5708506);
            return;
        }
        // Clearing first also removes the initial blank row, so an event with no params leaves no
        // rows at all.
        this.paramContainer.removeAllViews();
        this.eventNameInput.setText(eventData.name);
        for (Map.Entry<String, Object> entry : eventData.params.entrySet()) {
            // Typed values go back to text here, such as Integer 5 becoming "5", and toParamMap
            // parses that text again on the next send.
            addParamRow(entry.getKey(), entry.getValue().toString());
        }
    }

    /**
     * An inner class, because it needs the enclosing view for its context and for removing itself
     * from paramContainer.
     */
    public class ParamEditRow {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The row's current position in paramContainer, updated by setIndex whenever rows above it
         * are removed.
         */
        public int index;
        public TextInputLayout nameLayout;
        public ImageView deleteButton;
        public EditText nameInput;
        public TextInputLayout valueLayout;
        public EditText valueInput;
        public View rowView;

        public ParamEditRow(int i) {
            Object[] objArr = {EventEditView.this, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4937955)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4937955);
                return;
            }
            this.index = i;
            // Inflated without a parent; it gets its layout parameters when addParamRow adds it to
            // paramContainer.
            View inflate = View.inflate(EventEditView.this.getContext(), AssistantLayouts.mach_assistant_playground_console_event_param_edit_layout, null);
            this.rowView = inflate;
            // The row view carries this row as its tag so the container can find it again.
            inflate.setTag(this);
            this.nameInput = (EditText) this.rowView.findViewById(AssistantViewIds.et_event_param_name);
            this.valueInput = (EditText) this.rowView.findViewById(AssistantViewIds.et_event_param_value);
            this.nameLayout = (TextInputLayout) this.rowView.findViewById(AssistantViewIds.til_event_param_name_container);
            this.valueLayout = (TextInputLayout) this.rowView.findViewById(AssistantViewIds.til_event_param_value_container);
            ImageView imageView = (ImageView) this.rowView.findViewById(AssistantViewIds.iv_delete);
            this.deleteButton = imageView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is read at click time rather than captured from the constructor,
                    // so a row renumbered after earlier deletions still removes its own child.
                    EventEditView.removeParamRowAt(EventEditView.this, ParamEditRow.indexOf(ParamEditRow.this));
                }
            });
            // Sets the hints as well as the index, since the assignment above leaves the hints
            // unset.
            setIndex(i);
        }

        public static View rowViewOf(ParamEditRow paramEditRow) {
            return paramEditRow.rowView;
        }

        public static int indexOf(ParamEditRow paramEditRow) {
            return paramEditRow.index;
        }

        public static void setIndexOf(ParamEditRow paramEditRow, int i) {
            paramEditRow.setIndex(i);
        }

        public static Map toParamMapOf(ParamEditRow paramEditRow) {
            return paramEditRow.toParamMap();
        }

        public static void fillFieldsOf(ParamEditRow paramEditRow, String str, String str2) {
            paramEditRow.fillFields(str, str2);
        }

        /**
         * Builds a one-entry map from the name and value fields, or an empty map when either field
         * is empty, and the caller merges it into its own HashMap.
         */
        public final Map<String, Object> toParamMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9099643)) {
                return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9099643);
            }
            String obj = this.nameInput.getText().toString();
            String obj2 = this.valueInput.getText().toString();
            if (!TextUtils.isEmpty(obj) && !TextUtils.isEmpty(obj2)) {
                // Try int, then double, then boolean; otherwise keep the text as is.
                Object value = obj2;
                try {
                    value = Integer.valueOf(Integer.parseInt(obj2));
                } catch (NumberFormatException unused) {
                    try {
                        value = Double.valueOf(Double.parseDouble(obj2));
                    } catch (NumberFormatException unused2) {
                        if (obj2.equalsIgnoreCase("true")) {
                            value = Boolean.TRUE;
                        } else if (obj2.equalsIgnoreCase("false")) {
                            value = Boolean.FALSE;
                        }
                    }
                }
                return Collections.singletonMap(obj, value);
            }
            return Collections.emptyMap();
        }

        public final void fillFields(String str, String str2) {
            Object[] objArr = {str, str2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 592746)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 592746);
                return;
            }
            this.nameInput.setText(str);
            this.valueInput.setText(str2);
        }

        public final void setIndex(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13345740)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13345740);
                return;
            }
            // The index is appended to the hints, so row 0 shows "参数名0" and "参数值0".
            this.index = i;
            this.nameLayout.setHint("参数名" + i);
            this.valueLayout.setHint("参数值" + i);
        }
    }
}

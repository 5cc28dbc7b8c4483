/*
 * Lets a user choose how a container view is sized on each axis, through a dialog that pairs a
 * spinner of four size modes with a number field, and writes the result into the container's
 * layout params. ContainerSizeController keeps the confirmed modes and sizes plus an available
 * width and height. SizeDialog inflates the dialog and seeds its controls from those fields, and
 * SizeOptionAdapter draws the option labels. On confirm the values go back into the controller and
 * through applyLayoutSize, which posts the SizeChangeListener callback. Match-parent mode yields 0
 * by 0 until setSize has stored an available size.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.utils.UiUtils;

import java.util.Arrays;
import java.util.List;

public class ContainerSizeController {

    /**
     * Adapter over (label, mode) pairs; the closed spinner and its drop-down rows both use the
     * same plain TextView showing only pair.first.
     */
    public static class SizeOptionAdapter extends ArrayAdapter<Pair<String, Integer>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SizeOptionAdapter(@NonNull Context context, @NonNull List<Pair<String, Integer>> data) {
            super(context, android.R.layout.simple_list_item_1, data);
            Object[] objArr = {context, data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports support for a method, the call goes to accessDispatch, and
            // elsewhere the method body is then skipped (its result returned if it has one); here
            // the super constructor has already run either way.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 457064)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 457064);
            }
        }

        public final TextView createTextView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6812529)) {
                return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6812529);
            }
            // Rows get 4dp horizontal and 16dp vertical padding, converted to pixels by
            // UiUtils.dp2px, so drop-down entries are tall enough to tap.
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(UiUtils.dp2px(4f), UiUtils.dp2px(16f), UiUtils.dp2px(4f), UiUtils.dp2px(16f));
            return textView;
        }

        public final View bindView(int position, @Nullable View convertView) {
            Object[] objArr = {Integer.valueOf(position), convertView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4624940)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4624940);
            }
            TextView textView;
            // A recycled convertView is cast straight to TextView, which holds only while every
            // view handed back came from createTextView.
            if (null == convertView) {
                textView = createTextView();
            } else {
                textView = (TextView) convertView;
            }
            Pair<String, Integer> pair = this.getItem(position);
            // A null item hides the row instead of showing blank text.
            if (null == pair) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(pair.first);
            }
            return textView;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6548883)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6548883);
            }
            // Drop-down rows and the selected view share bindView, so both look the same.
            return bindView(position, convertView);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14207781)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14207781);
            }
            return bindView(position, convertView);
        }
    }

    /**
     * Holds the dialog's views; building one always seeds both axes from the owner's last
     * confirmed values, or the defaults if none were confirmed yet.
     */
    public static class SizeDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ContainerSizeController owner;
        public EditText widthEdit;
        public Spinner widthSpinner;
        public EditText heightEdit;
        public Spinner heightSpinner;
        public View dialogView;

        /**
         * Spinner positions follow list order while the mode values are 0, 3, 1, 2, so a position
         * is never used as a mode; setupOptions looks modes up by value.
         */
        public final static List<Pair<String, Integer>> widthOptions = Arrays.asList(
            Pair.create("填充屏幕可用宽度", ContainerSizeController.SIZE_MATCH_PARENT),
            Pair.create("自适应宽度", ContainerSizeController.SIZE_WRAP_CONTENT),
            Pair.create("不限制宽度", ContainerSizeController.SIZE_UNSPECIFIED),
            Pair.create("指定宽度", ContainerSizeController.SIZE_EXACTLY)
        );
        public final static List<Pair<String, Integer>> heightOptions = Arrays.asList(
            Pair.create("填充屏幕可用高度", ContainerSizeController.SIZE_MATCH_PARENT),
            Pair.create("自适应高度", ContainerSizeController.SIZE_WRAP_CONTENT),
            Pair.create("不限制高度", ContainerSizeController.SIZE_UNSPECIFIED),
            Pair.create("指定高度", ContainerSizeController.SIZE_EXACTLY)
        );

        public static void setupOptions(final List<Pair<String, Integer>> options, final EditText edit, Spinner spinner, int size, int type) {
            Object[] objArr = {options, edit, spinner, Integer.valueOf(size), Integer.valueOf(type)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4001462)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4001462);
                return;
            }
            // Finds the option whose mode equals type; with no match select stays 0, the first
            // option. Example: type SIZE_EXACTLY (2) matches index 3.
            int select = 0;
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).second == type) {
                    select = i;
                    break;
                }
            }
            // Only a positive size is shown; 0 or less leaves the field blank so the hint shows,
            // and on confirm a blank field is read back through that hint as 0.
            edit.setText(size > 0 ? String.valueOf(size) : "");
            edit.setHint("0");
            spinner.setAdapter(new SizeOptionAdapter(spinner.getContext(), options));
            spinner.setSelection(select);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only an explicitly specified size can be typed in
                    int sizeType = options.get(position).second;
                    // A disabled field keeps its text, so a number typed earlier is still parsed
                    // on confirm in other modes, where applyLayoutSize ignores it.
                    if (ContainerSizeController.SIZE_EXACTLY == sizeType) {
                        edit.setEnabled(true);
                    } else {
                        edit.setEnabled(false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        public final void bindViews(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1171921)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1171921);
                return;
            }
            // These ids must exist in the inflated dialog layout; the spinners and fields are
            // later read directly by the confirm handler.
            widthEdit = view.findViewById(AssistantViewIds.et_width);
            heightEdit = view.findViewById(AssistantViewIds.et_height);
            widthSpinner = view.findViewById(AssistantViewIds.spinner_width_option);
            heightSpinner = view.findViewById(AssistantViewIds.spinner_height_option);
            // Reads the owner's fields, so owner must be assigned before this runs; the
            // constructor sets it first.
            setupOptions(heightOptions, heightEdit, heightSpinner, owner.heightSize, owner.heightMode);
            setupOptions(widthOptions, widthEdit, widthSpinner, owner.widthSize, owner.widthMode);
        }

        public SizeDialog(ContainerSizeController owner, Context context) {
            Object[] objArr = {owner, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8123053)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8123053);
                return;
            }
            this.owner = owner;
            // Inflated without a parent; the AlertDialog attaches it through setView.
            this.dialogView = View.inflate(context, AssistantLayouts.mach_assistant_fragment_container_dialog, null);
            bindViews(dialogView);
        }
    }

    /**
     * Called after a layout change has been applied to the container, from a runnable posted to
     * the container view.
     */
    public interface SizeChangeListener {
        void onSizeChanged();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public View containerView;
    public SizeChangeListener listener;

    /**
     * Mode values shared by both option lists, setupOptions and applyLayoutSize; a value outside
     * these four matches no branch in applyLayoutSize.
     */
    private static final int SIZE_MATCH_PARENT = 0;
    private static final int SIZE_WRAP_CONTENT = 3;
    private static final int SIZE_UNSPECIFIED = 1;
    private static final int SIZE_EXACTLY = 2;

    public Context context;
    // Available width and height used for SIZE_MATCH_PARENT
    public int[] size;
    /**
     * Last confirmed sizes and modes; modes start as SIZE_MATCH_PARENT and sizes as 0.
     */
    public int widthSize;
    public int widthMode;
    public int heightSize;
    public int heightMode;
    public ContainerSizeController(View container) {
        Object[] objArr = {container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14271619)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14271619);
            return;
        }
        // Stays 0 by 0 until setSize, so match-parent mode sizes the container to 0 by 0 before
        // then.
        size = new int[2];
        widthMode = SIZE_MATCH_PARENT;
        heightMode = SIZE_MATCH_PARENT;
        containerView = container;
        context = container.getContext();
    }

    public void showSizeDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6872838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6872838);
            return;
        }
        // A fresh dialog is built each time from the current fields; cancelling leaves the
        // controller untouched.
        final SizeDialog dialog = new SizeDialog(this, context);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
            .setTitle("设置容器大小")
            .setView(dialog.dialogView)
            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    int wMode, hMode, wSize, hSize;
                    // The selected item is cast to Pair and its second value unboxed as the mode,
                    // which needs the spinner to have a selection.
                    wMode = (Integer) ((Pair) dialog.widthSpinner.getSelectedItem()).second;
                    // An empty field falls back to the hint "0"; otherwise Integer.valueOf parses
                    // the text as a decimal int.
                    if (TextUtils.isEmpty(dialog.widthEdit.getText())) {
                        wSize = Integer.valueOf(dialog.widthEdit.getHint().toString());
                    } else {
                        wSize = Integer.valueOf(dialog.widthEdit.getText().toString());
                    }
                    hMode = (Integer) ((Pair) dialog.heightSpinner.getSelectedItem()).second;
                    if (TextUtils.isEmpty(dialog.heightEdit.getText())) {
                        hSize = Integer.valueOf(dialog.heightEdit.getHint().toString());
                    } else {
                        hSize = Integer.valueOf(dialog.heightEdit.getText().toString());
                    }
                    // Stored before applying so the next dialog reopens on these values.
                    ContainerSizeController.this.heightSize = hSize;
                    ContainerSizeController.this.widthSize = wSize;
                    ContainerSizeController.this.heightMode = hMode;
                    ContainerSizeController.this.widthMode = wMode;
                    applyLayoutSize(wMode, wSize, hMode, hSize);
                }

            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            })
            .create();
        alertDialog.show();
    }

    public final void applyLayoutSize(int wMode, int wSize, int hMode, int hSize) {
        Object[] objArr = {Integer.valueOf(wMode), Integer.valueOf(wSize), Integer.valueOf(hMode), Integer.valueOf(hSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2547682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2547682);
            return;
        }
        // The container's existing params are changed in place, so the container must already have
        // layout params; getLayoutParams returns null otherwise.
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        // UNSPECIFIED writes Integer.MAX_VALUE, EXACTLY writes the typed number as pixels with no
        // dp conversion, MATCH_PARENT writes the stored available size rather than the framework
        // constant, and WRAP_CONTENT writes the framework constant. Example: wMode 2, wSize 300
        // gives width 300px.
        if (wMode == SIZE_UNSPECIFIED) {
            layoutParams.width = Integer.MAX_VALUE;
        } else if (wMode == SIZE_EXACTLY) {
            layoutParams.width = wSize;
        } else if (wMode == SIZE_MATCH_PARENT) {
            layoutParams.width = size[0];
        } else if (wMode == SIZE_WRAP_CONTENT) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (hMode == SIZE_UNSPECIFIED) {
            layoutParams.height = Integer.MAX_VALUE;
        } else if (hMode == SIZE_EXACTLY) {
            layoutParams.height = hSize;
        } else if (hMode == SIZE_MATCH_PARENT) {
            layoutParams.height = size[1];
        } else if (hMode == SIZE_WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params back makes the view request a new layout with the changed values.
        containerView.setLayoutParams(layoutParams);
        // Posting runs the callback on a later pass of the view's message queue, after this method
        // returns; the listener field is read then, so one set in between is still called and a
        // null one is skipped.
        containerView.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSizeChanged();
                }
            }
        });
    }
    public void setSize(int[] size) {
        Object[] objArr = {size};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6127752)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6127752);
            return;
        }
        // A null array or one shorter than 2 is ignored; the values are copied into this
        // controller's own array, so later changes to the caller's array have no effect.
        if (size != null && size.length >= 2) {
            this.size[0] = size[0];
            this.size[1] = size[1];
            // Mode 0 is SIZE_MATCH_PARENT on both axes, so the container takes the new available
            // size; widthMode and heightMode are not changed, so the dialog still opens on the
            // previously chosen modes.
            applyLayoutSize(0, 0, 0, 0);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops later callbacks.
     */
    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }
}

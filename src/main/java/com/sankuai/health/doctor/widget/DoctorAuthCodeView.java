/*
 * Lays out a row of single-digit AuthCodeEditText cells and collects their contents into a
 * verification code. init builds codeLength cells from the AuthCodeView attribute. setupCells adds
 * them as children in index order and gives each cell a delete key listener, a watcher that
 * spreads, trims and advances input, and a watcher plus a focus listener that swap the background.
 * When the last cell holds text after a change, the cells are concatenated and passed to the
 * OnCodeInputListener. The group intercepts all touches and answers them by focusing the first
 * empty cell and showing the soft keyboard.
 */
package com.sankuai.health.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.ssologin.Styleables;
import com.meituan.ssologin.utils.DisplayUtils;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.utils.LogUtils2;

import java.util.ArrayList;

public class DoctorAuthCodeView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only as the log tag in showKeyboard.
     */
    public String TAG;
    /**
     * Holds one cell per code character. Children are added in the same order, so getChildAt(i) in
     * measure and layout is inputs.get(i).
     */
    public ArrayList<EditText> inputs;
    /**
     * Defaults to 6 and is replaced by the styled attribute in init. clearCode, focusFirstCell and
     * the last-cell check assume it is at least 1.
     */
    public int codeLength;
    /**
     * Cell size in pixels. Layout positions cells from these values rather than from the
     * children's measured sizes.
     */
    public int cellWidth;
    public int cellHeight;
    public boolean submitted;
    /**
     * Receives the concatenated code; while it is null, a completed code is not reported.
     */
    public OnCodeInputListener codeInputListener;

    public DoctorAuthCodeView(Context context) {
        // Delegates to the two-argument constructor, so the defaults and init run there.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16169319)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16169319);
        }
    }

    public DoctorAuthCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13280268)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13280268);
            return;
        }
        this.TAG = "DoctorAuthCodeView";
        this.codeLength = 6;
        this.cellWidth = 0;
        this.cellHeight = 0;
        this.submitted = false;
        // init overwrites codeLength and both cell sizes, so the defaults above matter only if
        // init returns early.
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11994494)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11994494);
            return;
        }
        this.cellWidth = (int) DisplayUtils.dp2px(40, getResources().getDisplayMetrics());
        this.cellHeight = (int) DisplayUtils.dp2px(60, getResources().getDisplayMetrics());
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.AuthCodeView);
        // Index 0 of the AuthCodeView attribute array sets the cell count; 6 is used when the
        // attribute is absent.
        this.codeLength = obtainStyledAttributes.getInt(0, 6);
        this.inputs = new ArrayList<>();
        for (int i = 0; i < this.codeLength; i++) {
            AuthCodeEditText authCodeEditText = new AuthCodeEditText(context);
            authCodeEditText.setWidth(this.cellWidth);
            authCodeEditText.setHeight(this.cellHeight);
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, which puts the digit at the bottom
            // centre of the cell.
            authCodeEditText.setGravity(81);
            authCodeEditText.setTextSize(24.0f);
            authCodeEditText.setMaxLines(1);
            authCodeEditText.setTextColor(Color.parseColor("#222426"));
            // setTextCursorDrawable(int) exists only from API 29, so earlier versions keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= 29) {
                authCodeEditText.setTextCursorDrawable(R.drawable.cursor_style);
            }
            // Style 1 is Typeface.BOLD applied to the default family.
            authCodeEditText.setTypeface(null, 1);
            authCodeEditText.setBackgroundResource(R.drawable.doctor_auth_code_bg_normal);
            // Input type 2 is TYPE_CLASS_NUMBER, which requests a numeric keyboard.
            authCodeEditText.setInputType(2);
            // Only the first cell accepts more than one character, so a pasted code can be spread over the cells
            if (i > 0) {
                authCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            }
            this.inputs.add(authCodeEditText);
        }
        // The TypedArray is recycled only after codeLength has been read from it.
        obtainStyledAttributes.recycle();
        // The cells must exist before setupCells attaches listeners and adds them as children.
        setupCells();
    }

    public final void setupCells() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8996287)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8996287);
            return;
        }
        for (int i = 0; i < this.inputs.size(); i++) {
            final int i2 = i;
            // The content watcher is registered before the background watcher below, so on each
            // change the cell's text is handled first.
            setupInputWatcher(i2);
            addView(this.inputs.get(i2));
            // Focus changes restyle the cell through the static onCellFocusChanged.
            this.inputs.get(i2).setOnFocusChangeListener((view, z) -> onCellFocusChanged(view, z));
            this.inputs.get(i2).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i3, int i4, int i5) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i3, int i4, int i5) {
                    // Applies the same rule as onCellFocusChanged, triggered by text changes. Only
                    // an empty, unfocused cell gets the normal background; a filled or focused
                    // cell gets the focused one.
                    EditText editText = DoctorAuthCodeView.this.inputs.get(i2);
                    if (TextUtils.isEmpty(editText.getText()) && !editText.hasFocus()) {
                        editText.setBackgroundResource(R.drawable.doctor_auth_code_bg_normal);
                    } else {
                        editText.setBackgroundResource(R.drawable.doctor_auth_code_bg_focused);
                    }
                }
            });
        }
    }

    /**
     * Handles delete presses for cell i, including those synthesized by AuthCodeEditText's input
     * connection. Example: cells "1", "2" and an empty focused third cell; the third is empty, so
     * the second is cleared and takes focus. A delete on an empty first cell does nothing.
     */
    private boolean onDeleteKey(int i, View view, int i2, KeyEvent keyEvent) {
        Object[] objArr = {Integer.valueOf(i), view, Integer.valueOf(i2), keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5260065)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5260065)).booleanValue();
        }
        if (keyEvent.getAction() == 0 && i2 == 67) {
            if (!TextUtils.isEmpty(this.inputs.get(i).getText().toString())) {
                this.inputs.get(i).setText("");
            } else if (i > 0) {
                this.inputs.get(i - 1).setText("");
                this.inputs.get(i - 1).requestFocus();
            }
        }
        // Returning false also lets the EditText's own key handling process the event.
        return false;
    }

    /**
     * A focused cell, or an unfocused cell with text, gets the focused background, so that
     * drawable also marks filled cells. Only an unfocused empty cell goes back to normal.
     */
    public static void onCellFocusChanged(View view, boolean z) {
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 581576)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 581576);
            return;
        }
        EditText editText = (EditText) view;
        if (editText.hasFocus()) {
            view.setBackgroundResource(R.drawable.doctor_auth_code_bg_focused);
        } else if (TextUtils.isEmpty(editText.getText())) {
            view.setBackgroundResource(R.drawable.doctor_auth_code_bg_normal);
        } else {
            view.setBackgroundResource(R.drawable.doctor_auth_code_bg_focused);
        }
    }

    public final void setupInputWatcher(final int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14920167)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14920167);
            return;
        }
        // Wires cell i to the delete handler and to a watcher that normalizes input, moves focus
        // on and reports a complete code.
        EditText editText = this.inputs.get(i);
        editText.setOnKeyListener((view, keyCode, keyEvent) -> onDeleteKey(i, view, keyCode, keyEvent));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                // Cleared cells stop here, including each setText("") from deletes and clearCode,
                // so emptying a cell never moves focus or reports a code.
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                String charSequence2 = charSequence.toString();
                // A full code was entered at once: spread it over the cells
                if (charSequence.length() > 1 && charSequence.length() == DoctorAuthCodeView.this.codeLength) {
                    // Only the first cell can hold this many characters. Example with codeLength 6
                    // and "123456" in it: each cell is set to one digit, and each nested change
                    // moves focus on. The nested change for the last cell finds it filled and
                    // reports "123456" once.
                    for (int i5 = 0; i5 < DoctorAuthCodeView.this.inputs.size(); i5++) {
                        ((EditText) DoctorAuthCodeView.this.inputs.get(i5)).setText(charSequence2.substring(i5, i5 + 1));
                    }
                    return;
                }
                // Other multi-character text keeps only its first character. For "123" in the
                // first cell, the nested change from setText moves focus to the second cell, and
                // "23" is dropped.
                if (charSequence2.length() > 1) {
                    editText.setText(charSequence2.substring(0, 1));
                }
                // The last cell has no successor, so focus stays on it.
                if (i < DoctorAuthCodeView.this.inputs.size() - 1) {
                    ((EditText) DoctorAuthCodeView.this.inputs.get(i + 1)).requestFocus();
                }
                // The code counts as complete whenever the last cell holds text. Earlier cells are
                // not checked, so an empty earlier cell only shortens the reported string.
                if (TextUtils.isEmpty(((EditText) DoctorAuthCodeView.this.inputs.get(DoctorAuthCodeView.this.codeLength - 1)).getText())) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i6 = 0; i6 < DoctorAuthCodeView.this.inputs.size(); i6++) {
                    sb.append(((EditText) DoctorAuthCodeView.this.inputs.get(i6)).getText().toString());
                }
                // The listener fires on each non-empty change while the last cell is filled, so
                // editing any cell of a complete code reports it again.
                if (DoctorAuthCodeView.this.codeInputListener != null) {
                    DoctorAuthCodeView.this.codeInputListener.onCodeEntered(sb.toString());
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5598865)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5598865);
        } else {
            super.onWindowFocusChanged(z);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Intercepting every touch keeps touches away from the cells themselves; onTouchEvent
        // below decides which cell gets focus.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 347340)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 347340)).booleanValue();
        }
        // Action 1 is ACTION_UP. The first empty cell gets focus and the keyboard, and the last
        // cell does when all cells are filled. Each filled cell before the first empty one briefly
        // focuses the last cell, and the later call for the empty cell takes focus back.
        if (motionEvent.getAction() == 1) {
            for (int i = 0; i < this.inputs.size(); i++) {
                EditText editText = this.inputs.get(i);
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showKeyboard(editText, 0);
                    return true;
                }
                showKeyboard(this.inputs.get(this.codeLength - 1), 0);
            }
            return true;
        }
        // Other actions are consumed too, so the whole gesture stays with this view.
        return true;
    }

    public final void showKeyboard(EditText editText, int i) {
        Object[] objArr = {editText, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2014170)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2014170);
            return;
        }
        // Focus is requested before showSoftInput, which acts on the focused view. i is passed
        // through as the showSoftInput flags, and every caller here passes 0. Any exception is
        // logged under TAG and swallowed.
        try {
            editText.requestFocus();
            ((InputMethodManager) getContext().getSystemService("input_method")).showSoftInput(editText, i);
        } catch (Exception e) {
            LogUtils2.logInfo(this.TAG, "show keyboard Fail" + e.getMessage());
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6504592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6504592);
            return;
        }
        // Children are measured before super.onMeasure sets this view's size, and ViewGroup's
        // inherited onMeasure sizes the group from its own specs, not from the children.
        for (int i3 = 0; i3 < this.inputs.size(); i3++) {
            measureChild(getChildAt(i3), getMeasuredWidth(), getMeasuredHeight());
        }
        super.onMeasure(i, i2);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1644699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1644699);
            return;
        }
        // The leftover width is split into five equal gaps. Example: 1080 px wide, 120 px cells,
        // six cells gives a gap of (1080 - 720) / 5 = 72. Cell i then spans 192*i to 192*i + 120,
        // so the sixth cell ends at 1080, flush right. Every cell sits at the top edge and is
        // cellHeight tall.
        int measuredWidth = (getMeasuredWidth() - (this.cellWidth * this.codeLength)) / 5;
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            getChildAt(i5).layout((this.cellWidth + measuredWidth) * i5, 0, (this.cellWidth * (i5 + 1)) + (measuredWidth * i5), this.cellHeight);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops completed codes from being reported.
     */
    public void setOnCodeInputDown(OnCodeInputListener onCodeInputListener) {
        this.codeInputListener = onCodeInputListener;
    }

    public void clearCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15714149)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15714149);
            return;
        }
        // Each setText("") triggers the watchers, but they return at the empty check, so clearing
        // calls no listener and moves no focus.
        for (int i = 0; i < this.inputs.size(); i++) {
            this.inputs.get(i).setText("");
        }
        // Assumes at least one cell exists.
        this.inputs.get(0).requestFocus();
        showKeyboard(this.inputs.get(0), 0);
    }

    public String getAuthCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2676485)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2676485);
        }
        StringBuilder sb = new StringBuilder();
        // Empty cells add nothing, so the result can be shorter than codeLength. For example, it
        // is "13" when the middle of three cells is empty.
        for (int i = 0; i < this.inputs.size(); i++) {
            sb.append(this.inputs.get(i).getText().toString());
        }
        return sb.toString();
    }

    public void focusFirstCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 584749)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 584749);
        } else {
            // showKeyboard requests focus for the first cell itself.
            showKeyboard(this.inputs.get(0), 0);
        }
    }

    public interface OnCodeInputListener {
        void onCodeEntered(String str);
    }
}

/*
 * Formats an EditText's content into groups of characters joined by a separator, 3-4-4 with a
 * space by default, and keeps the cursor in place as separators appear or disappear.
 * afterTextChanged rebuilds the text with formatText and isSeparatorPosition, trims it to
 * maxLength, writes it back, and moves the cursor by the offset that countSeparatorShift computes.
 * maxLength comes from the groups and is enforced by an InputFilter.LengthFilter that
 * updateMaxLength and applyLengthFilter keep as the watcher's own filter. setGroups and
 * setSeparator rewrite the field with separators stripped, so the next afterTextChanged regroups
 * it. Each method first lets PatchProxy delegate to a registered replacement.
 */
package com.sankuai.health.doctor.login;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GroupedTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int[] groups;
    public EditText editText;
    /**
     * Last text written by afterTextChanged, reused as a buffer; comparing the field against it
     * ends the recursion caused by setText.
     */
    public StringBuffer formatted;
    /**
     * Remembers the filter instance this watcher installed, so updateMaxLength can find and
     * replace it among the field's other filters.
     */
    public InputFilter.LengthFilter lengthFilter;
    /**
     * Largest text length allowed, separators included; read by the length filter and by
     * afterTextChanged's trim.
     */
    public int maxLength;
    public char separator;
    public TextChangeListener listener;

    public interface TextChangeListener {
        void onValueChanged(String str);
    }

    /**
     * Both pre-change callbacks are empty; all formatting happens in afterTextChanged once the
     * edit has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public GroupedTextWatcher(@NonNull EditText editText2, TextChangeListener textChangeListener) {
        Object[] objArr = {editText2, textChangeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5700807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5700807);
            return;
        }
        this.formatted = new StringBuffer();
        this.separator = ' ';
        this.groups = new int[]{3, 4, 4};
        this.editText = editText2;
        this.listener = textChangeListener;
        // The constructor installs the length filter but does not call addTextChangedListener, so
        // formatting starts only after the watcher is added to the field separately.
        updateMaxLength();
    }

    public final void applyLengthFilter(InputFilter[] inputFilterArr) {
        Object[] objArr = {inputFilterArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16070404)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16070404);
            return;
        }
        // Null filters are treated as empty; the existing filters are kept and the length filter
        // is appended last.
        InputFilter[] inputFilterArr2 = inputFilterArr == null ? new InputFilter[0] : inputFilterArr;
        InputFilter[] inputFilterArr3 = new InputFilter[(inputFilterArr2.length + 1)];
        System.arraycopy(inputFilterArr2, 0, inputFilterArr3, 0, inputFilterArr2.length);
        inputFilterArr3[inputFilterArr3.length - 1] = new InputFilter.LengthFilter(this.maxLength);
        this.lengthFilter = (InputFilter.LengthFilter) inputFilterArr3[inputFilterArr3.length - 1];
        this.editText.setFilters(inputFilterArr3);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i;
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9347651)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9347651);
        } else if (!TextUtils.equals(editable, this.formatted)) {
            // This block is skipped when the field already equals the last output, as it does for
            // the afterTextChanged triggered by this method's own setText, so the write-back does
            // not loop.
            this.formatted.delete(0, this.formatted.length());
            this.formatted.append(formatText(editable, this.groups, this.separator));
            // Text longer than maxLength is cut off, which also removes a separator placed after
            // the last group.
            if (this.formatted.length() > this.maxLength) {
                this.formatted.delete(this.maxLength, this.formatted.length());
            }
            int selectionStart = this.editText.getSelectionStart();
            // Worked case: typing a fourth character gives "1380" with the cursor at 4. formatted
            // is "138 0", the new separator at index 3 adds one, and the cursor moves to 5, after
            // the 0.
            int countSeparatorShift = countSeparatorShift(editable, this.formatted, selectionStart) + selectionStart;
            this.editText.setText(this.formatted);
            // The new position is clamped to 0..formatted length, because the shift can push it
            // past the end or below zero.
            if (countSeparatorShift >= 0) {
                if (countSeparatorShift > this.formatted.length()) {
                    i = this.formatted.length();
                } else {
                    i = countSeparatorShift;
                }
            } else {
                i = 0;
            }
            this.editText.setSelection(i);
            // After every reformatting pass the listener receives the formatted text, separators
            // included.
            this.listener.onValueChanged(this.formatted.toString());
        }
    }

    public final int countSeparatorShift(@NonNull CharSequence charSequence, @NonNull CharSequence charSequence2, int i) {
        Object[] objArr = {charSequence, charSequence2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1908896)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1908896)).intValue();
        }
        // Only positions before the cursor that exist in both strings are compared. Each place
        // where the new text gained a separator adds 1 and each place where it lost one subtracts
        // 1, which gives the cursor offset.
        int length = charSequence.length();
        int length2 = charSequence2.length();
        if (length2 > length) {
            length2 = length;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < length2 && i3 < i; i3++) {
            char charAt = charSequence.charAt(i3);
            char charAt2 = charSequence2.charAt(i3);
            if (charAt == this.separator && charAt2 != this.separator) {
                i2--;
            } else if (charAt != this.separator && charAt2 == this.separator) {
                i2++;
            }
        }
        return i2;
    }

    public void setGroups(@NonNull int[] iArr) {
        Object[] objArr = {iArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2831703)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2831703);
            return;
        }
        // The array is stored as given, not copied, so later changes to it by the caller change
        // the grouping.
        this.groups = iArr;
        updateMaxLength();
        // Writing the stripped text back triggers afterTextChanged, which regroups it under the
        // new sizes, and the cursor goes to the end; empty or null text leaves the field
        // untouched.
        String stripSeparator = stripSeparator(this.editText, this.separator);
        if (!TextUtils.isEmpty(stripSeparator)) {
            this.editText.setText(stripSeparator);
            this.editText.setSelection(this.editText.getText().length());
        }
    }

    public void setSeparator(char c2) {
        Object[] objArr = {Character.valueOf(c2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15045906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15045906);
            return;
        }
        // The text is stripped with the old separator before the new one is stored. Stripping
        // afterwards would leave the old separators in place, and formatText would then keep them
        // as ordinary characters.
        String stripSeparator = stripSeparator(this.editText, this.separator);
        this.separator = c2;
        if (!TextUtils.isEmpty(stripSeparator)) {
            this.editText.setText(stripSeparator);
            this.editText.setSelection(this.editText.getText().length());
        }
    }

    public final void updateMaxLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10965567)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10965567);
            return;
        }
        // The count starts from the number of separators, one fewer than the groups, and adds each
        // size, so {3,4,4} gives 2+11 = 13.
        this.maxLength = this.groups.length - 1;
        for (int i : this.groups) {
            this.maxLength += i;
        }
        InputFilter[] filters = this.editText.getFilters();
        // If the filter installed earlier is still among the field's filters, it is swapped in
        // place and the others are kept. Otherwise a new one is appended, so filters do not pile
        // up across setGroups calls.
        if (filters.length > 0 && this.lengthFilter != null) {
            for (int i2 = 0; i2 < filters.length; i2++) {
                if (this.lengthFilter == filters[i2]) {
                    filters[i2] = new InputFilter.LengthFilter(this.maxLength);
                    this.lengthFilter = (InputFilter.LengthFilter) filters[i2];
                    this.editText.setFilters(filters);
                    return;
                }
            }
        }
        applyLengthFilter(filters);
    }

    public static String formatText(Editable editable, int[] iArr, char c2) {
        Object[] objArr = {editable, iArr, Character.valueOf(c2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14026292)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14026292);
        }
        // Existing separators are dropped, and one is inserted whenever the built length lands on
        // a group boundary, e.g. "1380" becomes "138 0". The check against the input length keeps
        // "138" from gaining a trailing separator.
        StringBuffer stringBuffer = new StringBuffer();
        int length = editable.length();
        for (int i = 0; i < length; i++) {
            char charAt = editable.charAt(i);
            if (charAt != c2) {
                stringBuffer.append(charAt);
            }
            if (length != stringBuffer.length() && isSeparatorPosition(iArr, stringBuffer.length())) {
                stringBuffer.append(c2);
            }
        }
        return stringBuffer.toString();
    }

    public static boolean isSeparatorPosition(int[] iArr, int i) {
        Object[] objArr = {iArr, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5576000)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5576000)).booleanValue();
        }
        // With null groups there are no separator positions, so formatText then only strips
        // separators.
        if (iArr == null) {
            return false;
        }
        // For {3,4,4} only positions 3, 8 and 13 match.
        int i2 = 0;
        int index = 0;
        for (int i3 : iArr) {
            i2 += i3;
            // group boundary plus the separators already inserted before it
            if (i == i2 + index) {
                return true;
            }
            index++;
        }
        return false;
    }

    public static String stripSeparator(EditText editText2, char c2) {
        Object[] objArr = {editText2, Character.valueOf(c2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 699717)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 699717);
        } else if (editText2 == null) {
            return null;
        } else {
            // A null field or null text yields null, which setGroups and setSeparator treat as
            // empty through TextUtils.isEmpty, so they skip rewriting.
            Editable text = editText2.getText();
            if (text != null) {
                return text.toString().replace(String.valueOf(c2), "");
            }
            return null;
        }
    }
}

/*
 * Renders an editable text field with an optional clear button inside a horizontal LinearLayout,
 * and reports focus, typing, final text and clear clicks to JavaScript handlers. parseAttributes
 * runs first: it resets the content, rebuilds the EditText and clear ImageView from string
 * attributes via the parse helpers, stores the results in InputStyle, reads the content and picks
 * up the handler functions. createView then pushes the content into the field, attaches a keyboard
 * listener to the window's decor view, and puts both views into a fresh container. createView
 * dereferences editText and clearButton, so parseAttributes must have created them with a non-null
 * context first. The keyboard listener is stored so it can be removed before it is registered
 * again and in onDestroy.
 */
package com.sankuai.waimai.platform.mach.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.parser.JsFunction;
import com.sankuai.waimai.platform.R;
import com.sankuai.waimai.platform.mach.util.KeyboardUtils;

import java.util.LinkedList;
import java.util.List;

public class InputComponent extends BaseComponent<LinearLayout> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the parsed attribute values. For the int fields, -1 means the attribute was absent or
     * did not parse, and the matching setter in initEditText is skipped.
     */
    public static class InputStyle {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String content; //显示的内容
        public int maxLength; //最大输入长度
        public int inputType; //键盘标识
        public int fontSize; //字体大小
        /**
         * Color.parseColor("#FFFFFF") gives 0xFFFFFFFF, which is -1 as an int, so opaque white
         * reads the same as "not given" and is not applied.
         */
        public int color; //字体颜色
        public String placeHolder; // placeHolder文字内容
        public int placeHolderColor; //placeHolder字体颜色
        public boolean showClear; //clear按钮是否显示
        public int gravity; //文字对齐方式
        public int textStyle; //字体样式
        public boolean textStartLeft; //左右对齐

        public InputStyle() {

            // When PatchProxy.isSupport returns true, the call is handed to
            // PatchProxy.accessDispatch and the body below is skipped; every method in this file
            // starts with the same guard.
            if (PatchProxy
                    .isSupport(new Object[0], this, changeQuickRedirect, 820564)) {
                PatchProxy
                        .accessDispatch(new Object[0], this, changeQuickRedirect, 820564);
                return;
            }

            this.maxLength = -1;
            this.inputType = -1;
            this.content = "";
            this.fontSize = -1;
            this.color = -1;
            this.gravity = -1;
            this.textStyle = -1;
            this.textStartLeft = true;
            this.showClear = false;
            this.placeHolder = "";
            this.placeHolderColor = -1;
        }

        /**
         * createView uses this to decide whether the content must be written into the EditText
         * even when it is empty.
         */
        public boolean hasInputConstraint() {
            return maxLength != -1 || inputType != -1;
        }

        /**
         * parseAttributes calls this first, so content left over from an earlier parse never
         * survives a new one.
         */
        public void clearContent() {
            if (PatchProxy
                    .isSupport(new Object[0], this, changeQuickRedirect, 5126377)) {
                PatchProxy
                        .accessDispatch(new Object[0], this, changeQuickRedirect, 5126377);
                return;
            }
            this.content = "";
        }
    }

    public EditText editText;
    public ImageView clearButton;
    public InputStyle style;
    public LinearLayout container;
    /**
     * Mirrors the EditText's focus; the clear-button text watcher reads it to decide visibility.
     * onTextChanged2 also sets it to false after reporting the final text.
     */
    public boolean hasFocus;
    public JsFunction textChangedEvent;
    public JsFunction focusEvent;
    public JsFunction clearClickEvent;
    public JsFunction textChangingEvent;
    /**
     * Registered on decorView in createView and removed there before it is replaced, and again in
     * onDestroy, so repeated createView calls do not stack listeners.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public View decorView;


    public InputComponent() {
        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 16029222)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 16029222);
        } else {
            this.style = new InputStyle();
            this.decorView = null;
        }
    }

    public final void onClearClick() {

        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 6499440)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6499440);
            return;
        }

        // Nothing is sent unless both a JS context and a "@clear-click" handler exist; the handler
        // gets no arguments.
        if (getJSContext() != null && clearClickEvent != null) {
            getJSContext().asyncCallJSMethod(this.clearClickEvent.getName(), null);
        }
    }

    public final void onFocusGained() {

        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 11283932)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 11283932);
            return;
        }

        if (getJSContext() != null && focusEvent != null) {
            getJSContext().asyncCallJSMethod(this.focusEvent.getName(), null);
        }
    }

    /**
     * Sends the final text as a one-element argument list. It is called when the field loses focus
     * and when the keyboard hides while the field is focused.
     */
    public final void onTextChanged2(String text) {

        if (PatchProxy
                .isSupport(new Object[]{text}, this, changeQuickRedirect, 14332172)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect,
                    14332172);
            return;
        }

        if (getJSContext() != null && textChangedEvent != null) {
            List<Object> target = new LinkedList<>();
            target.add(text);
            getJSContext().asyncCallJSMethod(this.textChangedEvent.getName(), target);
            // This is inside the check, so without a context or handler hasFocus keeps its value.
            hasFocus = false;
        }
    }

    /**
     * Called from afterTextChanged, so it fires on every edit, including programmatic setText from
     * applyStyle and from the clear button.
     */
    public final void onTextChanging(String text) {

        if (PatchProxy
                .isSupport(new Object[]{text}, this, changeQuickRedirect, 12804401)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect,
                    12804401);
            return;
        }

        if (getJSContext() != null && textChangingEvent != null) {
            List<Object> target = new LinkedList<>();
            target.add(text);
            getJSContext().asyncCallJSMethod(this.textChangingEvent.getName(), target);
        }
    }

    @Override
    public LinearLayout createView(Context context) {

        if (PatchProxy
                .isSupport(new Object[]{context}, this, changeQuickRedirect, 16018024)) {
            return (LinearLayout) PatchProxy
                    .accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                            16018024);
        }

        // A new container is built on each call, so the field and button have to be detached from
        // any earlier parent below.
        container = new LinearLayout(context);

        // Content reaches the EditText only on this path. It is applied when max-length or
        // input-type is given, or when the parsed content is not empty.
        if (style.hasInputConstraint() || !TextUtils.isEmpty(style.content)) {
            applyStyle(style);
        }

        // The decor view is only taken from a live activity; if it is finishing or has no window,
        // no keyboard listener is added.
        if (getJSContext() != null) {
            Activity activity = getJSContext().getActivity();
            if (activity != null && !activity.isFinishing() && activity.getWindow() != null) {
                decorView = activity.getWindow().getDecorView();
            }
        }
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            if (globalLayoutListener != null) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
            globalLayoutListener = com.sankuai.waimai.platform.mach.util.KeyboardUtils
                    .addKeyboardListener(decorView,
                            new KeyboardUtils.KeyboardCallback() {
                                @Override
                                public void onKeyboardChanged(boolean isShown) {
                                    // Reacts only for the field that is visible and focused, so
                                    // other inputs on the same window ignore the keyboard change.
                                    if (editText.isShown() && editText.isFocused()) {
                                        if (!isShown) {
                                            String value;
                                            if (editText == null) {
                                                value = null;
                                            } else {
                                                value = editText.getText().toString();
                                            }
                                            // Hiding the keyboard counts as finishing input: the
                                            // text is reported, the caret moves to the start and
                                            // the cursor is hidden until the keyboard shows again.
                                            onTextChanged2(value);
                                            if (editText != null) {
                                                editText.setSelection(0);
                                                editText.setCursorVisible(false);
                                            }
                                        } else if (editText != null) {
                                            editText.setCursorVisible(true);
                                        }
                                    }
                                }
                            });
        }
        // Android refuses to add a view that already has a parent, so a field reused from an
        // earlier container is removed from it first.
        if (editText.getParent() != null) {
            ((ViewManager) editText.getParent()).removeView(editText);
        }
        if (clearButton.getParent() != null) {
            ((ViewManager) clearButton.getParent()).removeView(clearButton);
        }
        container.addView(editText);
        container.addView(clearButton);
        // A new LinearLayout is horizontal by default, so the field and the button sit side by
        // side, centred vertically.
        container.setGravity(Gravity.CENTER_VERTICAL);
        return container;
    }

    /**
     * Called right after initEditText, whose new EditText has no text yet, so in that order the
     * button starts hidden.
     */
    public final void initClearButton(Context context) {

        if (PatchProxy
                .isSupport(new Object[]{context}, this, changeQuickRedirect, 13753925)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                    13753925);
            return;
        }

        clearButton.setBackground(null);

        String showClear = parseAttribute("show-clear");
        style.showClear = parseShowClear(showClear);

        // Padding is 20 px on the left and 10 px on the right. The button takes its own width and
        // the full row height.
        clearButton.setPadding(20, 0, 10, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(params);
        clearButton.setImageResource(R.drawable.waimai_order_edit_clear);

        clearButton.setClickable(true);
        // A click empties the field, which also fires the text watchers, hides the button, and
        // notifies JS.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                clearButton.setVisibility(View.GONE);
                onClearClick();
            }
        });

        if (style.showClear) {
            if (!editText.getText().toString().equals("")) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    public final void initEditText(Context context) {

        if (PatchProxy
                .isSupport(new Object[]{context}, this, changeQuickRedirect, 7801749)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                    7801749);
            return;
        }

        // Both views are new on each call, so listeners and settings from an earlier parse do not
        // carry over.
        editText = new EditText(context);
        clearButton = new ImageView(context);

        editText.setBackground(null);

        String maxLength = parseAttribute("max-length");
        style.maxLength = parseMaxLength(maxLength);

        String inputType = parseAttribute("input-type");
        style.inputType = parseInputType(inputType);

        String fontSize = parseAttribute("font-size");
        style.fontSize = parseFontSize(fontSize);

        String gravity = parseAttribute("gravity");
        style.gravity = parseGravity(gravity);

        String color = parseAttribute("color");
        style.color = parseColor(color);

        String textStyle = parseAttribute("text-style");
        style.textStyle = parseTextStyle(textStyle);

        String placeHolder = parseAttribute("place-holder");
        style.placeHolder = parsePlaceHolder(placeHolder);

        String placeHolderColor = parseAttribute("place-holder-color");
        style.placeHolderColor = parsePlaceHolderColor(placeHolderColor);

        String textStartLeft = parseAttribute("text-start-direction");
        style.textStartLeft = parseTextStartLeft(textStartLeft);

        String showClear = parseAttribute("show-clear");
        style.showClear = parseShowClear(showClear);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextChanging(editText.getText().toString());
            }
        });
        // The parameter hasFocus shadows the field, so the field is set explicitly through
        // InputComponent.this after the callbacks.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus reports the final text and always hides the clear button. Gaining
                // focus shows the button only if it is enabled and there is text.
                if (!hasFocus) {
                    onTextChanged2(editText.getText().toString());
                    clearButton.setVisibility(View.GONE);
                } else {
                    if (style.showClear && !editText.getText().toString().equals("")) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    onFocusGained();
                }
                InputComponent.this.hasFocus = hasFocus;
            }
        });
        // IME_NULL asks for no special action key on the keyboard.
        editText.setImeOptions(EditorInfo.IME_NULL);

        if (style.showClear) {
            // With the button enabled, the field gets weight 1 so it takes the width the button
            // leaves free, plus a 16 px left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            params.setMargins(16, 0, 0, 0);
            editText.setLayoutParams(params);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Here hasFocus is the component field, since no parameter shadows it; the
                    // button shows only while the field is focused and not empty.
                    if (!editText.getText().toString().equals("") && hasFocus) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            clearButton.setVisibility(View.GONE);
        }

        if (style.maxLength != -1) {
            // The length filter replaces any filters already set, so max-length is the only filter
            // on the field.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(style.maxLength)});
        }
        if (style.inputType != -1) {
            editText.setInputType(style.inputType);
        }
        if (style.fontSize != -1) {
            // The size is read as dp, so font-size "14" gives 14 dp text.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.fontSize);
        }
        if (style.color != -1) {
            editText.setTextColor(style.color);
        }
        if (style.gravity != -1) {
            editText.setGravity(style.gravity);
        }
        if (style.textStyle != -1) {
            // The 0 to 3 values from parseTextStyle match Typeface NORMAL, BOLD, ITALIC and
            // BOLD_ITALIC, and are applied on top of the current typeface.
            editText.setTypeface(editText.getTypeface(), style.textStyle);
        }
        if (!style.placeHolder.equals("")) {
            editText.setHint(style.placeHolder);
        }
        if (style.placeHolderColor != -1) {
            editText.setHintTextColor(style.placeHolderColor);
        }
        // This comes after the gravity attribute, so text-start-direction "right" overrides any
        // gravity that was given.
        if (!style.textStartLeft) {
            editText.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * "20" gives 20; empty, null or non-numeric text such as "abc" gives -1, which leaves the
     * field without a length limit.
     */
    public final int parseMaxLength(String length) {

        if (PatchProxy
                .isSupport(new Object[]{length}, this, changeQuickRedirect, 15132979)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{length}, this, changeQuickRedirect,
                            15132979);
        } else if (!TextUtils.isEmpty(length)) {
            try {
                return Integer.parseInt(length);
            } catch (NumberFormatException exception) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Only the exact names "number", "phone" and "text" map to keyboard classes; anything else
     * gives -1 and the EditText's default input type stays.
     */
    public final int parseInputType(String inputType) {

        if (PatchProxy
                .isSupport(new Object[]{inputType}, this, changeQuickRedirect, 2992414)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{inputType}, this, changeQuickRedirect,
                            2992414);
        } else if (!TextUtils.isEmpty(inputType)) {
            switch (inputType) {
                case "number":
                    return InputType.TYPE_CLASS_NUMBER;
                case "phone":
                    return InputType.TYPE_CLASS_PHONE;
                case "text":
                    return InputType.TYPE_CLASS_TEXT;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }

    public final int parseColor(String color) {

        if (PatchProxy
                .isSupport(new Object[]{color}, this, changeQuickRedirect, 1590001)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{color}, this, changeQuickRedirect,
                            1590001);
        } else if (!TextUtils.isEmpty(color)) {
            // Accepts the forms Color.parseColor knows, such as "#RRGGBB", "#AARRGGBB" or a colour
            // name. Others give -1.
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException exception) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public final int parseFontSize(String fontSize) {

        if (!PatchProxy
                .isSupport(new Object[]{fontSize}, this, changeQuickRedirect, 14688228)) {
            int fontSizeResult = -1;
            if (!TextUtils.isEmpty(fontSize)) {
                try {
                    fontSizeResult = Integer.parseInt(fontSize);
                } catch (NumberFormatException ignored) {
                }
            }
            return fontSizeResult;
        } else {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{fontSize}, this, changeQuickRedirect,
                            14688228);
        }
    }

    /**
     * The value is the raw Android gravity int, for example "17" is CENTER (CENTER_VERTICAL 16
     * plus CENTER_HORIZONTAL 1); a value that does not parse stays -1.
     */
    public final int parseGravity(String gravity) {

        if (!PatchProxy
                .isSupport(new Object[]{gravity}, this, changeQuickRedirect, 9794119)) {
            int gravityResult = -1;
            if (!TextUtils.isEmpty(gravity)) {
                try {
                    gravityResult = Integer.parseInt(gravity);
                } catch (NumberFormatException ignored) {
                }
            }
            return gravityResult;
        } else {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{gravity}, this, changeQuickRedirect,
                            9794119);
        }
    }

    public final int parseTextStyle(String textStyle) {

        if (!PatchProxy
                .isSupport(new Object[]{textStyle}, this, changeQuickRedirect, 11974335)) {
            // The empty check also guards the switch, which would throw on a null string.
            if (!TextUtils.isEmpty(textStyle)) {
                // Names are case-sensitive, so "Bold" falls through to -1 and the typeface is left
                // as is.
                switch (textStyle) {
                    case "normal":
                        return 0;
                    case "bold":
                        return 1;
                    case "italic":
                        return 2;
                    case "bold_italic":
                        return 3;
                }
            }
            return -1;
        } else {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{textStyle}, this, changeQuickRedirect,
                            11974335);
        }
    }

    public final boolean parseTextStartLeft(String textStartLeft) {

        if (!PatchProxy
                .isSupport(new Object[]{textStartLeft}, this, changeQuickRedirect, 7437946)) {
            boolean startLeft = true;
            if (!TextUtils.isEmpty(textStartLeft)) {
                // Only the exact string "right" turns left-start off; any other value keeps the
                // default of true.
                if (textStartLeft.equals("right")) {
                    startLeft = false;
                }
            }
            return startLeft;
        } else {
            return (Boolean) PatchProxy
                    .accessDispatch(new Object[]{textStartLeft}, this, changeQuickRedirect,
                            7437946);
        }
    }

    public final String parsePlaceHolder(String placeHolder) {

        if (PatchProxy
                .isSupport(new Object[]{placeHolder}, this, changeQuickRedirect, 11709221)) {
            return (String) PatchProxy.accessDispatch(new Object[]{placeHolder}, this,
                    changeQuickRedirect, 11709221);
        } else if (TextUtils.isEmpty(placeHolder)) {
            return "";
        } else {
            return placeHolder;
        }
    }

    /**
     * Uses the same rules as parseColor: a string Color.parseColor rejects, or an empty one, gives
     * -1.
     */
    public final int parsePlaceHolderColor(String placeHolderColor) {


        if (PatchProxy
                .isSupport(new Object[]{placeHolderColor}, this, changeQuickRedirect,
                        10314934)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{placeHolderColor}, this, changeQuickRedirect,
                            10314934);
        } else if (!TextUtils.isEmpty(placeHolderColor)) {
            try {
                return Color.parseColor(placeHolderColor);
            } catch (IllegalArgumentException exception) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public final boolean parseShowClear(String showClear) {

        if (!PatchProxy
                .isSupport(new Object[]{showClear}, this, changeQuickRedirect, 3543744)) {
            boolean show = false;
            if (!TextUtils.isEmpty(showClear)) {
                // Only the exact lowercase "true" enables the button; "TRUE" or "1" leave it off.
                if (showClear.equals("true")) {
                    show = true;
                }
            }
            return show;
        } else {
            return (Boolean) PatchProxy
                    .accessDispatch(new Object[]{showClear}, this, changeQuickRedirect,
                            3543744);
        }
    }

    public final void applyStyle(InputStyle style) {

        if (PatchProxy
                .isSupport(new Object[]{style}, this, changeQuickRedirect, 11543401)) {
            PatchProxy
                    .accessDispatch(new Object[]{style}, this, changeQuickRedirect, 11543401);
            return;
        }

        if (style == null) {
            return;
        }
        // setText runs the EditText's text watchers, so onTextChanging reports the content once it
        // is set.
        editText.setText(style.content);
    }

    @Override
    public void parseAttributes() {

        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 8351818)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8351818);
            return;
        }

        style.clearContent();
        // getJSContext() is used here without a null check, unlike the event methods above.
        Context context = getJSContext().getCurrentContext();
        if (null != context) {
            // The views are built before "content" is read, and the content is only written into
            // the field later in createView through applyStyle.
            initEditText(context);
            initClearButton(context);
        }
        style.content = parseAttribute("content");
        // A handler is replaced only when its attribute holds a JsFunction; otherwise the one from
        // an earlier parse stays.
        if (getAttributes() != null && getAttributes().get("@text-changed") instanceof JsFunction) {
            textChangedEvent = ((JsFunction) getAttributes().get("@text-changed"));
        }
        if (getAttributes() != null && getAttributes().get("@focus") instanceof JsFunction) {
            focusEvent = ((JsFunction) getAttributes().get("@focus"));
        }
        if (getAttributes() != null && getAttributes().get("@text-changing") instanceof JsFunction) {
            textChangingEvent = ((JsFunction) getAttributes().get("@text-changing"));
        }
        if (getAttributes() != null && getAttributes().get("@clear-click") instanceof JsFunction) {
            clearClickEvent = (JsFunction) getAttributes().get("@clear-click");
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 6298221)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6298221);
            return;
        }

        super.onDestroy();
        // Takes the keyboard listener off the decor view.
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            if (globalLayoutListener != null) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }
}

/*
 * Shows a centered consent dialog that can't be cancelled, whose body text links three bracketed
 * titles to web pages, and records the user's choice. onCreateView sizes the window and blocks the
 * back key and outside touches. onViewCreated then binds the two buttons and installs the
 * span-built text. Agreeing writes a boolean preference, notifies the optional OnAgreeListener and
 * dismisses; declining dismisses and finishes the hosting activity. The static isPrivacyAgreed
 * reads that same preference key, defaulting to false. Each method except setAgreeListener and the
 * anonymous callbacks first asks PatchProxy.isSupport, with a per-method numeric id, whether to
 * return accessDispatch's result instead of running its own body.
 */
package com.sankuai.health.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.shangou.stone.util.DimenUtil;

public class PrivacyAgreementDialog extends AuthDialogFragment implements View.OnClickListener {
    /**
     * Static lookup object passed with each method's id to PatchProxy.isSupport and
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional callback fired from agreePrivacy after the consent flag is saved; when null,
     * agreeing only persists the flag and dismisses.
     */
    public OnAgreeListener agreeListener;

    /**
     * Bound in onViewCreated and null before it, so code touching these views must run after view
     * creation.
     */
    public TextView serviceTextView;
    public TextView cancelTextView;
    public TextView sureTextView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme, so the
        // base class builds a dialog without a title bar.
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12163025)){
            setStyle(1, 0);
            return super.onCreateDialog(savedInstanceState);
        } else {
            return (Dialog)PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12163025);
        }
    }

    /**
     * Needs getDialog() to be non-null, which is why it is called from onCreateView, after
     * onCreateDialog has run. Returns without changes if the window or decor view is missing.
     */
    public final void setupWindow(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15555708)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15555708);
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
            // Width is 80% of the screen width, truncated: a 1080 px screen gives 864 px, while
            // the height wraps the content.
            attributes.width = (int) (DimenUtil.getScreenWidth(context) * 0.8f);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // Clearing the decor padding and background leaves only the inflated layout drawn, without
        // the default window frame around it.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adds nothing beyond the base class when PatchProxy does not take the call.
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6540312)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6540312);
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 693047)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 693047);
        } else {
            Context context = this.getContext();
            // Without a context the window can't be sized, so it falls back to the base view with
            // none of this dialog's setup.
            if (context == null) {
                return super.onCreateView(inflater, container, savedInstanceState);
            } else {
                this.setupWindow(context);
                LinearLayout root = (LinearLayout)inflater.inflate(R.layout.splash_dialog_protocal, container, false);
                // Together with the key listener below, these leave the two buttons as the only
                // way out; the dismiss listener is this fragment itself.
                this.getDialog().setCancelable(false);
                this.getDialog().setCanceledOnTouchOutside(false);
                this.getDialog().setOnDismissListener(this);
                this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consume the back key so the dialog can only be left through its buttons
                        return keyCode == 4;
                    }
                });
                return root;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 16740879)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 16740879);
        } else {
            this.serviceTextView = view.findViewById(R.id.splash_service);
            this.cancelTextView = view.findViewById(R.id.tv_cancel);
            this.sureTextView = view.findViewById(R.id.tv_sure);
            // Both buttons share this fragment as listener, and onClick tells them apart by view
            // id.
            this.cancelTextView.setOnClickListener(this);
            this.sureTextView.setOnClickListener(this);
            this.serviceTextView.setText(this.buildPrivacySpannable());
            // LinkMovementMethod routes touches to the ClickableSpans; without it the colored
            // titles would not respond to taps.
            this.serviceTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final SpannableString buildPrivacySpannable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4794501)) {
            return (SpannableString)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4794501);
        } else {
            // 《隐私政策》 does not match inside 《示例健康隐私政策》, because the opening bracket there is
            // followed by other characters. The third lookup therefore finds the later standalone
            // title.
            String text = "在您使用我们的产品或服务前，请您认真阅读《示例健康隐私政策》与《用户协议》，同意并接受全部条款后开始使用我们的产品和服务。我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，我们将通过《隐私政策》向您说明：\n1. 为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息；\n2. 基于您的授权我们可能会收集和使用您的个人信息以保障本产品或服务的正常使用；\n3. 未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途。\n我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任！";
            SpannableString result = new SpannableString(text);
            ClickableSpan line = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppNavigator.openOriginWebView(PrivacyAgreementDialog.this.getContext(), "https://pages.example/html/1739433484455_a08623/index.html");
                }

                // Not calling super skips ClickableSpan's default link color and underline, so
                // each title's color comes only from the ForegroundColorSpan set over the same
                // range.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan agree = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppNavigator.openOriginWebView(PrivacyAgreementDialog.this.getContext(), "https://pages.example/html/1739418514228_0c1de4/index.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Opens the same page as the first span, so both privacy titles lead to one document.
            ClickableSpan policySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppNavigator.openOriginWebView(PrivacyAgreementDialog.this.getContext(), "https://pages.example/html/1739433484455_a08623/index.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The start comes from the first occurrence and the end from indexAfter over the same
            // keyword. For example, a six-character title found at index 30 spans 30 to 36.
            int privacyStart = this.indexOfText(text, "《示例健康隐私政策》");
            int privacyEnd = this.indexAfter(text, "《示例健康隐私政策》");
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; each clickable span is paired with a
            // dark blue foreground color over the same range.
            result.setSpan(line, privacyStart, privacyEnd, 17);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#000099")), privacyStart, privacyEnd, 17);
            int userStart = this.indexOfText(text, "《用户协议》");
            int userEnd = this.indexAfter(text, "《用户协议》");
            result.setSpan(agree, userStart, userEnd, 17);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#000099")), userStart, userEnd, 17);
            int policyStart = this.indexOfText(text, "《隐私政策》");
            int policyEnd = this.indexAfter(text, "《隐私政策》");
            result.setSpan(policySpan, policyStart, policyEnd, 17);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#000099")), policyStart, policyEnd, 17);
            return result;
        }
    }

    /**
     * Returns the index just past the first occurrence of keyword. It returns -1 for null or empty
     * input, for a missing keyword, or for a match at position 0.
     */
    public final int indexAfter(String text, String keyword) {
        if (PatchProxy.isSupport(new Object[]{text, keyword}, this, changeQuickRedirect, 280529)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{text, keyword}, this, changeQuickRedirect, 280529);
        } else if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            int index = text.indexOf(keyword);
            return index > 0 ? index + keyword.length() : -1;
        } else {
            return -1;
        }
    }

    /**
     * Returns the first occurrence's index as String.indexOf does, or -1 when either string is
     * null or empty, since TextUtils.isEmpty treats null as empty.
     */
    public final int indexOfText(String text, String keyword) {
        if (PatchProxy.isSupport(new Object[]{text, keyword}, this, changeQuickRedirect, 14676110)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{text, keyword}, this, changeQuickRedirect, 14676110);
        } else {
            return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword) ? text.indexOf(keyword) : -1;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8559815)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8559815);
        } else {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    // Declining closes the hosting activity
                    this.dismiss();
                    // Dismiss runs first, then finish closes the host activity; no preference is
                    // written on this path.
                    this.getActivity().finish();
                    break;
                // This is the last case, so no break is needed; any other id does nothing.
                case R.id.tv_sure:
                    this.agreePrivacy();
            }

        }
    }

    public final void agreePrivacy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14292325)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14292325);
        } else {
            // The flag is saved before the listener runs, so a listener that calls isPrivacyAgreed
            // already sees true.
            PreferenceUtils.getInstance().putBoolean(this.getContext(), "splash_agree_privacy", true);
            if (this.agreeListener != null) {
                this.agreeListener.onAgree();
            }

            this.dismiss();
        }
    }

    /**
     * Reads the key that agreePrivacy writes, through AppNavigator's context, so it needs no
     * dialog instance; a missing key yields false.
     */
    public static boolean isPrivacyAgreed() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2172218) ? (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2172218) :
                PreferenceUtils.getInstance().getBoolean(AppNavigator.getContext(), "splash_agree_privacy", false);
    }

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setAgreeListener(OnAgreeListener listener) {
        this.agreeListener = listener;
    }

    /**
     * Delegates to the base class with no extra handling; consent state is left untouched.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 4178749)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 4178749);
        } else {
            super.onCancel(dialog);
        }
    }

    /**
     * Reports only the agree path; declining is not reported through this callback.
     */
    public interface OnAgreeListener {
        void onAgree();
    }
}

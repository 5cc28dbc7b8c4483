/*
 * Shows a centred, non-cancellable consent dialog that keeps the user on it until they accept the
 * service and privacy terms or decline. onCreateView sizes the window and blocks the usual ways
 * out (back key, outside touch, cancel), then onViewCreated binds the checkbox and the four text
 * buttons to this fragment. The checkbox mirrors its state into agreed, and submitAgreement reads
 * that flag before saving consent and dismissing. Declining dismisses the dialog and finishes the
 * host activity.
 */
package com.sankuai.health.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.health.doctor.utils.ToastUtils;
import com.sankuai.shangou.stone.util.DimenUtil;

public class ProtocolDialog extends AuthDialogFragment implements View.OnClickListener {

    /**
     * Read by every method's PatchProxy guard together with that method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckBox protocolCheckBox;

    public TextView serviceView, privacyView;

    public TextView cancelView, sureView;

    /**
     * Starts false and is written only by the checkbox listener, so confirming without ticking the
     * box shows the toast instead of saving consent.
     */
    public boolean agreed;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, the call is routed through it and
        // the body below is skipped; each method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9584468)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9584468);
        }
        // setStyle has to come before super.onCreateDialog builds the dialog, or the no-title
        // style would not be applied to it.
        setStyle(STYLE_NO_TITLE, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 8483559)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 8483559);
        }
        Context dlgContext = this.getContext();
        // With no context the fragment is not attached, so the default view is returned without
        // window setup or dialog listeners.
        if (dlgContext == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // getDialog() is usable here because a DialogFragment creates its dialog before
        // onCreateView runs.
        this.setupWindow(dlgContext);
        // attachToRoot is false because the dialog adds the view itself; the cast requires the
        // layout's root to be a LinearLayout.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_protocal, container, false);
        // Together with the key listener below, these leave the dialog's own buttons as the only
        // way to close it.
        this.getDialog().setCancelable(false);
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setOnDismissListener(this);
        // Only the back key is consumed; any other key returns false and keeps its normal
        // handling.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // swallow the back key so the dialog can only be left via its buttons
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 14794356)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 14794356);
            return;
        }
        // Each id must exist in the inflated layout, since the listener calls below use the
        // results without a null check.
        protocolCheckBox = (CheckBox) view.findViewById(R.id.cb_protocal);
        serviceView = (TextView) view.findViewById(R.id.tv_serive);
        privacyView = (TextView) view.findViewById(R.id.tv_privacy);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        this.sureView = (TextView) view.findViewById(R.id.tv_sure);

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        // All four views share onClick, which tells them apart by view id.
        serviceView.setOnClickListener(ProtocolDialog.this);
        privacyView.setOnClickListener(ProtocolDialog.this);
        cancelView.setOnClickListener(ProtocolDialog.this);
        this.sureView.setOnClickListener(ProtocolDialog.this);
    }

    public final void setupWindow(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5103746)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5103746);
            return;
        }
        // With no window or no decor view, the dialog keeps its default size and background.
        Window window = this.getDialog().getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        if (decor == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (attrs != null) {
            attrs.gravity = Gravity.CENTER;
            // The width is 80% of the screen, for example 1080 px wide gives (int)(1080 * 0.8f) =
            // 864 px, while the height follows the content.
            attrs.width = (int) (DimenUtil.getScreenWidth(context) * 0.8f);
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
        }
        // Clearing padding and the background lets the inflated layout fill exactly the width set
        // above and draw its own background.
        decor.setPadding(0, 0, 0, 0);
        decor.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4533840)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4533840);
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 7115586)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 7115586);
            return;
        }
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8843617)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8843617);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_serive:
                AppNavigator.openWebView(getContext(), "https://page.example/html/service/index.html");
                break;
            case R.id.tv_privacy:
                AppNavigator.openWebView(getContext(), "https://page.example/html/privacy/index.html");
                break;
            case R.id.tv_cancel:
                // Declining the terms closes the host screen as well, not only the dialog.
                this.dismiss();
                ProtocolDialog.this.getActivity().finish();
                break;
            case R.id.tv_sure:
                this.submitAgreement();
                break;
        }
    }

    public final void submitAgreement() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7459438)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7459438);
            return;
        }
        // The dialog stays open until the box is ticked.
        if (!agreed) {
            ToastUtils.showToast(getContext(), "请阅读并同意勾选《服务协议》和《隐私政策》");
            return;
        }
        // The flag is written before dismiss() so the consent is stored whatever dismiss() then does.
        PreferenceUtils.getInstance().putBoolean(getContext(), "agree_privacy", true);
        // This also fires the dismiss listener that onCreateView set to this fragment.
        this.dismiss();
    }

}

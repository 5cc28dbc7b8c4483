/*
 * Provides a form that sends a text message to a recipient id. Either constructor calls initView,
 * which inflates share_to_daxiang_view into this FrameLayout, prefills the recipient from storage
 * key mis_save and wires the share button. A tap checks content, then recipient, sends through
 * MwsMessageSender, saves the recipient and disables the button until a callback re-enables it;
 * setShareContent lets callers such as ShareToDaXiangDialog fill the content field.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;

import org.json.JSONException;

public class ShareToDaXiangView extends FrameLayout {
    public EditText contentEdit;
    public EditText personEdit;

    public ShareToDaXiangView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShareToDaXiangView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Final, so subclasses cannot change what the constructors run; it must finish before
     * setShareContent has a field to fill.
     */
    public final void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing this as parent attaches the inflated layout to this view, so the returned view
        // is this FrameLayout and the lookups below search inside it.
        View view = inflater.inflate(LayoutIds.share_to_daxiang_view, this);

        contentEdit = (EditText) view.findViewById(DebugViewIds.content);
        personEdit = (EditText) view.findViewById(DebugViewIds.person);
        View share = view.findViewById(DebugViewIds.share);

        // Same key as ShareImageToDaXiangFragment, so the last recipient used in either screen
        // appears here.
        String mis = DebugStorage.getString(com.meituan.android.singleton.c.b(), "mis_save", "");
        personEdit.setText(mis);

        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                String content = contentEdit.getEditableText().toString();
                // Content is checked before the recipient, so with both empty only the content
                // prompt shows.
                if (TextUtils.isEmpty(content)) {
                    Toast toast = Toast.makeText(context, "请输入分享内容", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                String mis = personEdit.getEditableText().toString();
                if (TextUtils.isEmpty(mis)) {
                    Toast toast = Toast.makeText(context, "请输入分享mis号", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                try {
                    // Each callback re-enables the button 500 ms after its toast, reversing the
                    // disable applied below.
                    MwsMessageSender.getInstance().sendTextMessage(mis, content, new MwsMessageSender.ResultCallback() {
                        @Override
                        public void onFail(String e) {
                            Toast toast = Toast.makeText(context, "发送失败~请确认可以连接内网", Toast.LENGTH_SHORT);
                            toast.show();
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                }
                            }, 500);
                        }

                        @Override
                        public void onSuccess(String response) {
                            Toast toast = Toast.makeText(context, "已发送，请查收", Toast.LENGTH_SHORT);
                            toast.show();
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                }
                            }, 500);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Saved on every attempt, before the outcome of the send is known.
                DebugStorage.putString(com.meituan.android.singleton.c.b(), "mis_save", mis);
                v.setEnabled(false);
            }
        });
    }

    public void setShareContent(String content) {
        // contentEdit is set during construction; the check only matters if the layout lacks that
        // id.
        if (contentEdit != null) {
            contentEdit.setText(content);
        }
    }
}

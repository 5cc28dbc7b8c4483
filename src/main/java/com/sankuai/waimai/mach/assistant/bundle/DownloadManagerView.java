/*
 * Builds a panel that lists recorded bundle downloads and lets the download timeout be changed.
 * Every constructor ends in the three-argument one, which runs initViews. initViews inflates the
 * layout, wires the timeout field to MachBundleManager through bindApplyButton, and fills a
 * DownloadAdapter with one DownloadItem per record from MachBundleManager. The list is a snapshot
 * taken at construction, and nothing here reloads it.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.manager.MachBundleManager;

public class DownloadManagerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DownloadAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Factory for building the panel in code, without attributes; it goes through the one-argument
     * constructor.
     */
    public static DownloadManagerView create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15510248) ? (DownloadManagerView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15510248) : new DownloadManagerView(context);
    }

    public DownloadManagerView(@NonNull Context context) {
        // Chains down to the three-argument constructor, so initViews runs once whichever
        // constructor is used.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7025596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7025596);
        }
    }

    public DownloadManagerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16215771)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16215771);
        }
    }

    public DownloadManagerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 895225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 895225);
        } else {
            initViews(context);
        }
    }

    /**
     * Applies the timeout typed in the field when the button is clicked: the text is trimmed and
     * parsed as an int, so " 3000 " sets 3000. Empty text does nothing, and text that does not
     * parse throws inside the try and is dropped with no message, leaving the old timeout in
     * place.
     */
    public final void bindApplyButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13982212)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13982212);
            return;
        }
        final EditText editText = (EditText) findViewById(AssistantViewIds.et_timeout);
        editText.clearFocus();
        ((Button) findViewById(AssistantViewIds.button_apply_setting)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Editable text = editText.getText();
                if (text != null) {
                    String trim = text.toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        try {
                            MachBundleManager.getInstance().setTimeout(Integer.parseInt(trim));
                            // Duration 0 is Toast.LENGTH_SHORT; the cursor is hidden only after a
                            // value was applied.
                            Toast.makeText(DownloadManagerView.this.getContext(), "延时设置生效", 0).show();
                            editText.setCursorVisible(false);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        });
    }

    public final void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12470211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12470211);
            return;
        }
        // attachToRoot is true, so the layout's views become children of this panel, and the
        // findViewById calls after it, including those in bindApplyButton, can find them.
        LayoutInflater.from(context).inflate(AssistantLayouts.mach_assistant_download_manager, this, true);
        bindApplyButton();
        this.recyclerView = (RecyclerView) findViewById(AssistantViewIds.mach_download_manager_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The list shows the downloads the bundle manager recorded, or its single empty row when there are none.
        this.adapter = new DownloadAdapter();
        for (MachBundleManager.DownloadRecord record : MachBundleManager.getInstance().getDownloadRecords()) {
            // DownloadItem is an inner class, so it is created through the adapter instance; items
            // are added before setAdapter, so no change notification is needed.
            this.adapter.items.add(this.adapter.new DownloadItem(record));
        }
        this.recyclerView.setAdapter(this.adapter);
    }
}

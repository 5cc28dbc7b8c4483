/*
 * Backs the download list with a RecyclerView adapter whose rows come from the items list, each
 * item reporting its own view type. onCreateViewHolder maps the type codes 2561, 2562 and 2563 to
 * the group, download and empty layouts, and an empty items list is shown as a single empty row.
 * Download rows are filled from a recorded download by DownloadItemHolder.bind, and their progress
 * display can also be changed through the static handler, whose messages carry the holder and a
 * status code. Items must be created through an adapter instance because the item and holder
 * classes are inner classes.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.manager.MachBundleManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.BaseHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type codes; onCreateViewHolder and getItemViewType compare against the literal values 2561
     * to 2563, so these fields must keep matching them.
     */
    public int groupViewType;
    public int itemViewType;
    public int emptyViewType;

    /**
     * Rows in display order; DownloadManagerView adds to this list directly before attaching the
     * adapter.
     */
    public ArrayList<ListItem> items;

    public DownloadAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9669624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9669624);
            return;
        }
        this.groupViewType = 2561;
        this.itemViewType = 2562;
        this.emptyViewType = 2563;
        this.items = new ArrayList<>();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        BaseHolder baseHolder = null;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15054060)) {
            return (BaseHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15054060);
        }
        if (i == 2561) {
            baseHolder = new GroupHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AssistantLayouts.mach_assistant_bundle_manager_download_group, viewGroup, false));
        } else if (i == 2562) {
            baseHolder = new DownloadItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AssistantLayouts.mach_assistant_bundle_manager_download_item, viewGroup, false));
        } else if (i == 2563) {
            baseHolder = new EmptyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AssistantLayouts.mach_assistant_bundle_manager_download_empty, viewGroup, false));
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int i) {
        // Only download rows carry a record; the empty row shows its fixed text.
        if (baseHolder instanceof DownloadItemHolder && i < this.items.size() && this.items.get(i) instanceof DownloadItem) {
            ((DownloadItemHolder) baseHolder).bind(((DownloadItem) this.items.get(i)).record);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14210773)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14210773)).intValue();
        } else if (this.items.size() == 0) {
            return 1;
        } else {
            return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10381449)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10381449)).intValue();
        } else if (this.items.size() == 0) {
            return 2563;
        } else {
            // Delegates to the item, so each ListItem decides which holder its row gets.
            return this.items.get(i).getViewType();
        }
    }

    /**
     * Built with the looper of the thread that first loads this class. Each message's obj must be
     * a DownloadItemHolder, the cast fails otherwise, and 1001 takes the percent from arg1. Codes
     * outside 1000 to 1005 are ignored.
     */
    @SuppressLint({"HandlerLeak"})
    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            DownloadItemHolder downloadItemHolder = (DownloadItemHolder) message.obj;
            int i = message.what;
            if (i == 1000) {
                downloadItemHolder.showDownloadStart();
            } else if (i == 1001) {
                downloadItemHolder.showDownloadProgress(message.arg1);
            } else if (i == 1002) {
                downloadItemHolder.showDownloadSuccess();
            } else if (i == 1003) {
                downloadItemHolder.showDownloadFailure();
            } else if (i == 1004) {
                downloadItemHolder.showUnzipSuccess();
            } else if (i == 1005) {
                downloadItemHolder.showUnzipFailure();
            }
        }
    };

    /**
     * Base of every row; as an inner class, each subclass instance is tied to one adapter and is
     * created as adapter.new DownloadItem(...).
     */
    public abstract class ListItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract int getViewType();
    }

    /**
     * A download the bundle manager recorded, shown as a download row.
     */
    public class DownloadItem extends ListItem {
        /**
         * The record this row shows; bind reads its name, version, time, success flag and url.
         */
        public final MachBundleManager.DownloadRecord record;

        public DownloadItem(MachBundleManager.DownloadRecord record) {
            this.record = record;
        }

        @Override
        public int getViewType() {
            // Reports the adapter's download type, so the row gets a DownloadItemHolder.
            return itemViewType;
        }
    }

    /**
     * Common holder type, so that onCreateViewHolder can return any of the three row holders.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BaseHolder(View view) {
            super(view);
            Object[] objArr = {DownloadAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = BaseHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15321454)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15321454);
            }
        }
    }

    /**
     * No views are looked up; the row shows its layout unchanged.
     */
    public class EmptyHolder extends BaseHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyHolder(View view) {
            super(view);
            Object[] objArr = {DownloadAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = EmptyHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7253687)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7253687);
            }
        }
    }

    public class GroupHolder extends BaseHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView infoView;
        public TextView titleView;

        public GroupHolder(View view) {
            super(view);
            Object[] objArr = {DownloadAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = GroupHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3761961)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3761961);
                return;
            }
            this.titleView = (TextView) view.findViewById(AssistantViewIds.group_title);
            this.infoView = (TextView) view.findViewById(AssistantViewIds.group_info);
        }
    }

    /**
     * Row for one download: title, end time, progress text and bar, and an error area that bind
     * shows only for failures.
     */
    public class DownloadItemHolder extends BaseHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView costTimeView;
        public TextView downloadTimeView;
        public ViewGroup errorContainer;
        public TextView errorDescView;
        public TextView errorView;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView titleView;

        public DownloadItemHolder(View view) {
            super(view);
            Object[] objArr = {DownloadAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5471363)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5471363);
                return;
            }
            this.titleView = (TextView) view.findViewById(AssistantViewIds.bundle_title);
            this.downloadTimeView = (TextView) view.findViewById(AssistantViewIds.bundle_download_time);
            this.costTimeView = (TextView) view.findViewById(AssistantViewIds.bundle_download_cost_time);
            this.progressText = (TextView) view.findViewById(AssistantViewIds.bundle_tv_download_progress);
            this.progressBar = (ProgressBar) view.findViewById(AssistantViewIds.bundle_pb_download_progress);
            this.errorContainer = (ViewGroup) view.findViewById(AssistantViewIds.error_container);
            this.errorView = (TextView) view.findViewById(AssistantViewIds.tv_error);
            this.errorDescView = (TextView) view.findViewById(AssistantViewIds.tv_error_desc);
        }

        /**
         * Shows a recorded download: bundle and version, when it ended and its result; a failed one also shows the
         * url it came from.
         */
        public void bind(MachBundleManager.DownloadRecord record) {
            this.titleView.setText(record.name + "@" + record.version);
            // record.time is read as milliseconds since the epoch and printed in the device's time
            // zone, while Locale.US keeps the digits ASCII; for example, 0 prints as 1970-01-01
            // 00:00:00 on a UTC device.
            this.downloadTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(record.time)));
            // Failure sets only the status text, so the progress bar keeps whatever value the
            // holder had; the error text and the record's url fill the error area.
            if (record.success) {
                showDownloadSuccess();
            } else {
                showDownloadFailure();
                this.errorView.setText("下载失败");
                this.errorDescView.setText(record.url);
            }
            // Visibility is set on both branches because holders are reused across rows, and a
            // reused row must not keep the error area of a failed download.
            this.errorContainer.setVisibility(record.success ? View.GONE : View.VISIBLE);
        }

        public void showDownloadProgress(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 772009)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 772009);
                return;
            }
            // The value goes to both the text and the bar, so 42 shows "42%"; with the bar's
            // default maximum of 100, the bar is then 42 percent full.
            this.progressText.setText(i + "%");
            this.progressBar.setProgress(i);
        }

        public void showDownloadStart() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13588649)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13588649);
                return;
            }
            this.progressText.setText("开始下载");
            // Resets the bar to empty for a new download.
            this.progressBar.setProgress(0);
        }

        public void showDownloadSuccess() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3520799)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3520799);
                return;
            }
            this.progressText.setText("下载成功");
            this.progressBar.setProgress(100);
        }

        public void showDownloadFailure() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4277011)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4277011);
                return;
            }
            // Only the text changes; the bar stays where progress left it.
            this.progressText.setText("下载失败");
        }

        public void showUnzipSuccess() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 262231)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 262231);
                return;
            }
            this.progressText.setText("解压成功");
            this.progressBar.setProgress(100);
        }

        public void showUnzipFailure() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DownloadItemHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 552368)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 552368);
                return;
            }
            // The bar is filled as on unzip success, and only the text tells the two apart.
            this.progressText.setText("解压失败");
            this.progressBar.setProgress(100);
        }
    }
}

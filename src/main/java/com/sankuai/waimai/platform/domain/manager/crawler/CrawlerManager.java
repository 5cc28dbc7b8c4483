/*
 * Keeps one process-wide manager that relays crawler verification events between request code and
 * the host app. Listeners are held as weak references in a list. registerListener,
 * unregisterListener, dispatchStart and dispatchStop only post messages, and the main-thread
 * Handler then runs addListener, removeListener, notifyStart or notifyStop, so list changes made
 * through them happen on the main thread in posting order. Each of those four walks also drops
 * entries whose listener has been collected. openPage and openLink forward to the CrawlerCallback
 * set by the host and do nothing while none is set. Each method that checks PatchProxy lets it
 * take the call over through changeQuickRedirect.
 */
package com.sankuai.waimai.platform.domain.manager.crawler;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CrawlerManager {
    /**
     * Created lazily by getInstance.
     */
    public static CrawlerManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCallback is called, and the open methods check it, so calls made before then
     * are dropped.
     */
    public CrawlerCallback callback;
    /**
     * Weak references let a listener that is no longer used elsewhere be collected; stale entries
     * are pruned on each walk.
     */
    public List<WeakReference<CrawlerListener>> listeners;

    /**
     * Bound to the main Looper, so handleMessage and the list changes it makes run on the main
     * thread, whichever thread posts.
     */
    public Handler handler;
    private static final int MSG_REGISTER_LISTENER = 1;
    private static final int MSG_UNREGISTER_LISTENER = 2;
    private static final int MSG_DISPATCH_STOP = 3;
    private static final int MSG_DISPATCH_START = 4;

    public CrawlerManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4319424)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4319424);
            return;
        }
        callback = null;
        listeners = new LinkedList<>();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REGISTER_LISTENER:
                        // The instanceof check also filters out a null listener, since null fails
                        // it.
                        if (msg.obj instanceof CrawlerListener) {
                            addListener((CrawlerListener) msg.obj);
                        }
                        break;
                    case MSG_UNREGISTER_LISTENER:
                        if (msg.obj instanceof CrawlerListener) {
                            removeListener((CrawlerListener) msg.obj);
                        }
                        break;
                    case MSG_DISPATCH_STOP:
                        notifyStop();
                        break;
                    case MSG_DISPATCH_START:
                        notifyStart();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public static CrawlerManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6126568)) {
            return (CrawlerManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6126568);
        }
        // The outer check skips the lock once the instance exists. The inner check keeps two
        // threads that both saw null from building two managers.
        if (CrawlerManager.instance == null) {
            synchronized (CrawlerManager.class) {
                if (CrawlerManager.instance == null) {
                    CrawlerManager.instance = new CrawlerManager();
                }
            }
        }

        return CrawlerManager.instance;
    }

    public final void notifyStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9668878)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9668878);
            return;
        }
        if (listeners == null) {
            return;
        }
        Iterator<WeakReference<CrawlerListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<CrawlerListener> next = iterator.next();
            // Walks with the iterator so that null references and collected listeners can be
            // removed in place. For example, three entries where the second was collected leave
            // two entries and produce two onStart calls.
            if (next == null) {
                iterator.remove();
                continue;
            }
            CrawlerListener listener = next.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            // If onStart calls registerListener or unregisterListener, that change is posted and
            // handled after this walk ends.
            listener.onStart();
        }
    }

    public final void notifyStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6985462)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6985462);
            return;
        }
        if (listeners == null) {
            return;
        }
        // This is the same walk as notifyStart, but it calls onStop, which every listener must
        // implement.
        Iterator<WeakReference<CrawlerListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<CrawlerListener> item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            CrawlerListener listener = item.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            listener.onStop();
        }
    }

    public final void addListener(CrawlerListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1093275)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1093275);
            return;
        }
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new LinkedList<>();
        }
        // Looks for an existing entry by identity (==) and prunes dead entries on the way. The
        // walk stops at the first match, so entries after it are not pruned this time.
        boolean isContain = false;
        Iterator<WeakReference<CrawlerListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<CrawlerListener> item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            CrawlerListener l = item.get();
            if (l == null) {
                iterator.remove();
                continue;
            }
            if (l == listener) {
                isContain = true;
                break;
            }
        }
        // Adding the same listener twice keeps one entry, so it is notified once per dispatch.
        if (!isContain) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public final void removeListener(CrawlerListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 12851319)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 12851319);
            return;
        }
        if (listeners == null) {
            return;
        }
        Iterator<WeakReference<CrawlerListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<CrawlerListener> item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            CrawlerListener l = item.get();
            if (l == null) {
                iterator.remove();
                continue;
            }
            // There is no break after a match, so every entry holding this listener is removed and
            // all dead entries are pruned.
            if (l == listener) {
                iterator.remove();
            }
        }
    }


    public void openPage(Context context, String url, String title) {
        if (PatchProxy.isSupport(new Object[]{context, url, title}, this, changeQuickRedirect, 10216388)) {
            PatchProxy.accessDispatch(new Object[]{context, url, title}, this, changeQuickRedirect, 10216388);
            return;
        }
        if (callback != null) {
            callback.onOpenPage(context, url, title);
        }
    }

    public void openLink(Context context, String link) {
        if (PatchProxy.isSupport(new Object[]{context, link}, this, changeQuickRedirect, 14850807)) {
            PatchProxy.accessDispatch(new Object[]{context, link}, this, changeQuickRedirect, 14850807);
            return;
        }
        // A null context or an empty link returns before the callback is reached.
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        // The callback receives the parsed Uri's string form rather than the raw text.
        final Uri uri = Uri.parse(link);
        if (callback != null) {
            callback.onOpenLink(context, uri.toString());
        }
    }

    /**
     * The host's pages: the verify page for a link and the error page.
     */
    public void setCallback(CrawlerCallback callback) {
        this.callback = callback;
    }

    /**
     * The verify page did not pass: waiting requests go on without an answer.
     */
    public void dispatchStart() {
        // Posting instead of calling notifyStart directly runs listeners on the main thread, in
        // order with other posted messages.
        handler.sendEmptyMessage(MSG_DISPATCH_START);
    }

    /**
     * The verify page is done: waiting requests are sent again.
     */
    public void dispatchStop() {
        handler.sendEmptyMessage(MSG_DISPATCH_STOP);
    }

    /**
     * synchronized covers only building and sending the message; the list itself changes later in
     * handleMessage.
     */
    public synchronized void registerListener(CrawlerListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1077725)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1077725);
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_REGISTER_LISTENER;
        msg.obj = listener;
        handler.sendMessage(msg);
    }

    public synchronized void unregisterListener(CrawlerListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 15760071)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 15760071);
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UNREGISTER_LISTENER;
        msg.obj = listener;
        handler.sendMessage(msg);
    }

    /**
     * Subclasses must implement onStop; onStart is optional and does nothing by default.
     */
    public static abstract class CrawlerListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onStart() {
        }

        public abstract void onStop();
    }

    /**
     * Implemented by the host. openPage passes its url and title as the second and third
     * arguments.
     */
    public interface CrawlerCallback {
        void onOpenPage(Context context, String page, String requestCode);

        void onOpenLink(Context context, String link);
    }
}

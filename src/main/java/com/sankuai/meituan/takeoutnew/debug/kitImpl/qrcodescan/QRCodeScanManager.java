/*
 * Keeps one pending scan request at a time: launch starts QRCodeScanActivity with an
 * uptime-millisecond id and stores the callback under it, and deliverResult removes and fires that
 * callback once. Both methods then drop entries older than five minutes.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QRCodeScanManager {
    public static QRCodeScanManager instance;

    public Map<Long, ResultCallback> callbacks;

    public QRCodeScanManager() {
        callbacks = new HashMap<>();
    }

    public static synchronized QRCodeScanManager getInstance() {
        if (instance == null) {
            instance = new QRCodeScanManager();
        }
        return instance;
    }

    public void launch(Context context, ResultCallback callback) {
        // Clearing first means a new launch discards any earlier caller, which then never hears
        // back.
        callbacks.clear();
        long requestId = SystemClock.uptimeMillis();
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        intent.putExtra("key_data", requestId);
        context.startActivity(intent);
        callbacks.put(requestId, callback);
        purgeExpired();
    }

    public void deliverResult(long requestId, String result) {
        // remove makes delivery one-shot; a repeated call for the same id finds null and does
        // nothing.
        ResultCallback callback = callbacks.remove(requestId);
        if (callback != null) {
            callback.onResult(result);
        }
        purgeExpired();
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    // Drops callbacks of requests started more than five minutes ago
    public final void purgeExpired() {
        if (callbacks.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        Iterator<Long> iterator = callbacks.keySet().iterator();
        while (iterator.hasNext()) {
            // Keys are start times, so age is now minus key: key 1,000,000 and now 1,300,001 give
            // 300,001, above 300,000, so the entry goes.
            if (now - iterator.next() > 5 * 60 * 1000) {
                iterator.remove();
            }
        }
    }
}

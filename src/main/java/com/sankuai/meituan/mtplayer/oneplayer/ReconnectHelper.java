/*
 * Counts playback retries against a fixed cap and turns each call into callback events.
 * tryReconnect and onPrepared both clear the counter, so a give-up or a success gives the next
 * failure a fresh budget of three.
 */
package com.sankuai.meituan.mtplayer.oneplayer;

/**
 * Retries a failed playback a few times: tryReconnect starts a retry while retries remain and
 * reports failure once they are used up; the next onPrepared after a retry reports success and
 * resets the count.
 */
public class ReconnectHelper {

    public interface ReconnectCallback {
        void onLog(String msg);

        void onReconnectStart();

        void onReconnectSucceed();

        void onReconnectFailed();
    }

    public static final int MAX_RETRIES = 3;

    public final ReconnectCallback callback;
    public int retries;

    public ReconnectHelper(ReconnectCallback callback) {
        this.callback = callback;
    }

    /** True when a retry was started; false (after onReconnectFailed) when none remain. */
    public boolean tryReconnect() {
        // With MAX_RETRIES 3, the first three calls return true with counts 1, 2 and 3. The fourth
        // call logs "gave up after 3 tries", fires onReconnectFailed and returns false.
        if (retries < MAX_RETRIES) {
            retries++;
            if (callback != null) {
                callback.onLog("reconnect " + retries + "/" + MAX_RETRIES);
                callback.onReconnectStart();
            }
            return true;
        }
        if (callback != null) {
            callback.onLog("reconnect gave up after " + retries + " tries");
            callback.onReconnectFailed();
        }
        retries = 0;
        return false;
    }

    public void onPrepared() {
        // Only a prepare that follows a retry counts as a reconnect success; an ordinary first
        // prepare with retries at 0 fires nothing.
        if (retries > 0) {
            retries = 0;
            if (callback != null) {
                callback.onReconnectSucceed();
            }
        }
    }

    public void reset() {
        retries = 0;
    }
}

// Stand-in for the Logan log SDK (com.dianping.networklog): appends log lines to a file per day under the app's files dir
// (kept in memory until init). There is no upload server: an upload reports failure to the status listener.
package com.dianping.networklog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Logan {
    /** Upload status when no upload could be made. */
    public static final int STATUS_NO_SERVER = -102;

    private static final List<String> pending = new ArrayList<>();
    private static volatile File dir;
    private static volatile boolean debug;
    private static volatile b uploadListener;

    private Logan() {
    }

    public interface b {
        void onLisenterUploadLogStatus(String name, int status);
    }

    public static void init(Context context, int appId, String channel, String appVersion, dianping.com.nvlinker.d.b nvlinker) {
        File d = new File(context.getFilesDir(), "logan");
        d.mkdirs();
        synchronized (pending) {
            dir = d;
            for (String line : pending) {
                append(line);
            }
            pending.clear();
        }
    }

    /** The log directory, or null before init. */
    public static String getPath() {
        File d = dir;
        return d == null ? null : d.getAbsolutePath();
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void w(String log, int type) {
        w(log, type, null);
    }

    public static void w(String log, int type, String[] tags) {
        String line = System.currentTimeMillis() + "\t" + type + "\t" + (tags == null ? "" : Arrays.toString(tags)) + "\t" + log;
        if (debug) {
            Log.d("Logan", line);
        }
        synchronized (pending) {
            if (dir == null) {
                pending.add(line);
            } else {
                append(line);
            }
        }
    }

    public static void setOnLisenterUploadLogStatus(b listener) {
        uploadListener = listener;
    }

    /** Asks to upload the logs of the given days (yyyy-MM-dd); with no server, the listener hears STATUS_NO_SERVER. */
    public static void s(String[] dates, String unionId, String biz) {
        b listener = uploadListener;
        if (listener != null) {
            listener.onLisenterUploadLogStatus(dates == null ? "" : Arrays.toString(dates), STATUS_NO_SERVER);
        }
    }

    private static void append(String line) {
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            Log.w("Logan", "write failed", e);
        }
    }
}

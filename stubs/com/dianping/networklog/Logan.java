// Stand-in for the Logan log SDK (com.dianping.networklog): appends log lines to a file per day under the app's files dir
// (kept in memory until init). An upload posts each asked day's log file to the log server at the URL the debug env
// switch gives https://logan.example, and tells the status listener, on the main thread, what the server answered.
package com.dianping.networklog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sankuai.meituan.switchtestenv.EnvManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Logan {
    /** Upload status when the log server took the logs of every asked day. */
    public static final int STATUS_UPLOADED = -101;
    /** Upload status when a day had no logs, or the log server refused them or could not be reached. */
    public static final int STATUS_FAILED = -102;
    public static final String SERVER = "https://logan.example";
    public static final String UPLOAD_PATH = "/logan/upload";

    private static final List<String> pending = new ArrayList<>();
    private static volatile File dir;
    private static volatile boolean debug;
    private static volatile b uploadListener;
    private static volatile Context appContext;

    private Logan() {
    }

    public interface b {
        void onLisenterUploadLogStatus(String name, int status);
    }

    public static void init(Context context, int appId, String channel, String appVersion, dianping.com.nvlinker.d.b nvlinker) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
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

    /** Uploads the logs of the given days (yyyy-MM-dd) on its own thread; the listener hears the status. */
    public static void s(String[] dates, String unionId, String biz) {
        final b listener = uploadListener;
        final String[] days = dates == null ? new String[0] : dates.clone();
        new Thread(() -> {
            int status = days.length == 0 ? STATUS_FAILED : STATUS_UPLOADED;
            for (String day : days) {
                if (!upload(day, unionId, biz)) {
                    status = STATUS_FAILED;
                }
            }
            final int result = status;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onLisenterUploadLogStatus(Arrays.toString(days), result));
            }
        }, "logan-upload").start();
    }

    /** Posts one day's log file; true when the server answers code 0. */
    private static boolean upload(String day, String unionId, String biz) {
        File d = dir;
        File file = d == null || day == null ? null : new File(d, day + ".log");
        try {
            byte[] logs = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            String server = EnvManager.getTestUrl(appContext, SERVER);
            URL url = new URL(server + UPLOAD_PATH + "?date=" + URLEncoder.encode(String.valueOf(day), "UTF-8")
                    + "&unionId=" + URLEncoder.encode(String.valueOf(unionId), "UTF-8")
                    + "&biz=" + URLEncoder.encode(String.valueOf(biz), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(logs);
            }
            if (connection.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new JSONObject(answer).optInt("code", -1) == 0;
            }
        } catch (Exception e) {
            Log.w("Logan", "upload of " + day + " failed", e);
            return false;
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

/*
 * Streams the device log into a file by running logcat with a tag and level filter. Each line
 * passes through the callback, which can stop the stream. The file, the reader and the logcat
 * process are always released when collection ends.
 */
package com.meituan.android.mrn.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the device log (logcat) into a file.
 */
public final class LogUtils {

    public interface LogCollectCallback {
        /** Called with each line before it is written; false ends the collection. */
        boolean shouldContinue(String line);

        void onFinish();

        void onError(Throwable throwable);
    }

    /**
     * Reads logcat (only tag when given, at level or above when given, e.g. "D") and appends each
     * line to file until the callback says stop or the log ends. Blocks the calling thread.
     */
    public static void collectLog(String tag, String level, File file, LogCollectCallback callback) {
        List<String> command = new ArrayList<>();
        command.add("logcat");
        command.add("-v");
        command.add("threadtime");
        // A missing level means verbose, so everything passes.
        String priority = level == null || level.isEmpty() ? "V" : level;
        if (tag != null && !tag.isEmpty()) {
            command.add(tag + ":" + priority);
            // *:S silences every other tag; e.g. tag "ReactNative" with level "D" builds the
            // filters ReactNative:D *:S.
            command.add("*:S");
        } else {
            command.add("*:" + priority);
        }
        Process process = null;
        Writer writer = null;
        BufferedReader reader = null;
        try {
            // stderr is merged into the stream that is read, so logcat's own errors arrive as
            // ordinary lines.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Opened in append mode, so repeated collections add to an existing file instead of
            // replacing it.
            writer = new FileWriter(file, true);
            String line;
            while ((line = reader.readLine()) != null) {
                if (callback != null && !callback.shouldContinue(line)) {
                    break;
                }
                writer.write(line);
                writer.write('\n');
                // Flushing after each line keeps the file complete up to the last line read, even
                // if collection is stopped abruptly.
                writer.flush();
            }
            if (callback != null) {
                // Reached both when the callback stops the loop and when logcat's output ends; an
                // IOException calls onError instead.
                callback.onFinish();
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(reader);
            if (process != null) {
                // logcat without -d keeps streaming, so after a break the process would keep
                // running unless it is destroyed here.
                process.destroy();
            }
        }
    }
}

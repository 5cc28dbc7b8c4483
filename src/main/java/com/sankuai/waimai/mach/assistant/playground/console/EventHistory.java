/*
 * Keeps a persistent history of console events, stored one per ".event" file in an external
 * storage directory and mirrored in memory as a list plus an event-to-file map. A single shared
 * instance builds itself on first access and immediately starts loading saved files on an
 * AsyncTask. Saving and removing run the disk work through TaskRunner and update the in-memory
 * collections only in the result callbacks. Registered DataSetObservers are notified after each
 * load, save or remove that changes the collections. Every method first asks PatchProxy whether a
 * replacement is registered for its numeric id and, if so, returns that dispatch's result instead
 * of running its own body.
 */
package com.sankuai.waimai.mach.assistant.playground.console;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.utils.JsonUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventHistory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder idiom: INSTANCE is created when this class is first touched, so the constructor, and
     * with it loadHistory, runs only once per process.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final EventHistory INSTANCE = new EventHistory();

        public static EventHistory get() {
            return INSTANCE;
        }
    }

    public static EventHistory getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2412086)) {
            return (EventHistory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2412086);
        }
        return InstanceHolder.get();
    }


    /**
     * Events in insertion order; duplicates are avoided by contains checks, so equality is
     * whatever EventData.equals defines.
     */
    public List<EventData> events;
    /**
     * Maps each known event to its backing file; a key already present means that event is on
     * disk, and later copies of its file are deleted rather than tracked.
     */
    public Map<EventData, File> eventFiles;

    public DataSetObservable observable;

    public EventHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 355984)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 355984);
            return;
        }
        this.events = new ArrayList<>();
        this.eventFiles = new HashMap<>();
        this.observable = new DataSetObservable();
        this.loadHistory();
    }

    @NonNull
    public List<EventData> getEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1179220)) {
            return (List<EventData>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1179220);
        }
        // Returns a snapshot copy, so callers can iterate or modify it without touching the
        // internal list.
        return new ArrayList<>(this.events);
    }

    public void registerObserver(DataSetObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, 14352187)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, 14352187);
            return;
        }
        this.observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, 5135738)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, 5135738);
            return;
        }
        this.observable.unregisterObserver(observer);
    }

    public final void loadHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12277610)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12277610);
            return;
        }
        // The directory listing runs on the calling thread; only reading the file contents is
        // moved to the background task.
        File dir = EventHistory.getHistoryDir();
        if (!dir.exists()) {
            dir.mkdir();
        }
        // listFiles may return null on an I/O error, which doInBackground handles as an empty
        // load.
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getPath().endsWith(".event");
            }
        });

        // 异步加载已保存的事件
        new LoadHistoryTask(new LoadHistoryTask.LoadListener() {
            @Override
            public void onLoadFinished(List<EventData> events) {
                // Runs after all files are read; skips events already in the list, such as ones
                // saved while loading was still in progress.
                for (EventData loaded : events) {
                    if (!EventHistory.this.events.contains(loaded)) {
                        EventHistory.this.events.add(loaded);
                    }
                }
                EventHistory.this.observable.notifyChanged();
            }

            @Override
            public void onEventLoaded(EventData event, File file) {
                // Called once per parsed file before onLoadFinished; if two files parse to equal
                // events, the later one is deleted from disk so only one file per event remains.
                if (EventHistory.this.eventFiles.containsKey(event)) {
                    file.delete();
                    return;
                }
                EventHistory.this.eventFiles.put(event, file);
            }
        }).execute(files);
    }


    public void removeEvent(final EventData event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 5866559)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 5866559);
            return;
        }
        // The file is looked up before the task starts; if it is null or already gone, run returns
        // false and the event stays in memory.
        final File target = this.eventFiles.get(event);
        TaskRunner.execute(new TaskRunner.Task<Boolean>() {


            @Override
            public Boolean run() {
                return target != null && target.exists() && target.delete();
            }

            @Override
            public void onResult(Boolean success) {
                // The collections change only after a successful delete, so the in-memory state
                // never loses an event whose file is still on disk.
                if (success) {
                    EventHistory.this.events.remove(event);
                    EventHistory.this.eventFiles.remove(event);
                    EventHistory.this.observable.notifyChanged();
                }
            }
        }, null);
    }

    public void saveEvent(final EventData event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 11786565)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 11786565);
            return;
        }
        // An event already in history is not written again; this check runs before the background
        // write, so two rapid saves can both pass it, which onResult handles.
        if (this.events.contains(event)) {
            return;
        }
        TaskRunner.execute(new TaskRunner.Task<File>() {

            @Override
            public File run() {
                FileWriter writer = null;
                File saveTo = createEventFile(event);
                if (saveTo == null) {
                    return null;
                }
                try {
                    writer = new FileWriter(saveTo);
                    // File format: the event name on the first line, then the params serialized as
                    // one line of JSON, which is the layout readEvent parses back.
                    writer.write(event.name);
                    writer.write("\n");
                    JSONObject paramsObj = new JSONObject(event.params);
                    writer.write(paramsObj.toString());
                    writer.flush();
                    return saveTo;
                } catch (IOException e) {
                    // On a write failure null is returned, so onResult adds nothing to the
                    // history.
                    return null;
                } finally {
                    closeQuietly(writer);
                }
            }

            @Override
            public void onResult(File file) {
                if (file != null) {
                    // If the event was mapped in the meantime, for example by a concurrent save or
                    // by loadHistory, the new file is a duplicate and is removed.
                    if (EventHistory.this.eventFiles.containsKey(event)) {
                        file.delete();
                        return;
                    }
                    EventHistory.this.events.add(event);
                    EventHistory.this.eventFiles.put(event, file);
                    EventHistory.this.observable.notifyChanged();
                }
            }
        }, null);


    }

    /**
     * Accepts null and only logs a close failure, so it can be called unconditionally from finally
     * blocks.
     */
    public static void closeQuietly(Closeable obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10002493)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10002493);
        } else if (obj != null) {
            try {
                obj.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads files in the background, reports each parsed event with its file through progress
     * updates, then hands the full list to the listener; AsyncTask delivers both callbacks on the
     * main thread.
     */
    public static class LoadHistoryTask extends AsyncTask<File, LoadHistoryTask.ProgressItem, List<EventData>> {


        public static ChangeQuickRedirect changeQuickRedirect;


        public LoadListener listener;

        public interface LoadListener {
            void onLoadFinished(List<EventData> events);

            void onEventLoaded(EventData event, File file);
        }

        public LoadHistoryTask(LoadListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect,
                    6359918)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect,
                        6359918);
                return;
            }
            this.listener = listener;
        }

        @Override
        public List<EventData> doInBackground(File... files) {
            if (PatchProxy.isSupport(new Object[]{files}, this, changeQuickRedirect,
                    1815535)) {
                return (List<EventData>) PatchProxy.accessDispatch(new Object[]{files}, this,
                        changeQuickRedirect, 1815535);
            }
            // Covers a null listing from listFiles, so onLoadFinished still fires with an empty
            // list.
            if (files == null || files.length == 0) {
                return Collections.emptyList();
            }
            List<EventData> events = new ArrayList<>();
            for (File file : files) {
                if (file == null || !file.exists()) {
                    continue;
                }
                EventData event = readEvent(file);
                if (event != null) {
                    events.add(event);
                    // One ProgressItem per call, which is why onProgressUpdate only looks at
                    // values[0].
                    publishProgress(new ProgressItem(file, event));
                }
            }
            return events;
        }

        /**
         * Returns null when the file cannot be read or its first line is empty; a params part that
         * fails to parse leaves params empty or partial, since every exception is swallowed.
         */
        public final EventData readEvent(File file) {
            if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, 9786893)) {
                return (EventData) PatchProxy.accessDispatch(new Object[]{file}, this,
                        changeQuickRedirect, 9786893);
            }

            String name = null;

            Map<String, Object> params = new HashMap<>();
            FileReader reader = null;
            try {
                reader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(reader);
                // The first line is the event name; everything after it is joined with no
                // separators into one JSON string.
                name = bufferedReader.readLine();
                // 读取参数
                StringBuilder paramsBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    paramsBuilder.append(line);
                }
                String paramStr = paramsBuilder.toString();
                if (!TextUtils.isEmpty(paramStr)) {
                    params.putAll(JsonUtil.toMap(paramStr));
                }
            } catch (Exception e) {
            } finally {
                // Closing the FileReader releases the file handle; the BufferedReader wrapping it
                // holds no other resource.
                closeQuietly(reader);
            }
            // A missing or empty name marks the file as unusable, and it is skipped without being
            // deleted.
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            EventData event = new EventData();
            event.name = name;
            event.params = params;
            return event;
        }

        @Override
        public void onPostExecute(List<EventData> eventData) {
            if (PatchProxy.isSupport(new Object[]{eventData}, this, changeQuickRedirect,
                    437229)) {
                PatchProxy.accessDispatch(new Object[]{eventData}, this, changeQuickRedirect,
                        437229);
                return;
            }
            if (this.listener != null) {
                this.listener.onLoadFinished(eventData);
            }
        }

        @Override
        public void onProgressUpdate(ProgressItem... values) {
            if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect,
                    6041877)) {
                PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect,
                        6041877);
                return;
            }
            if (this.listener == null) {
                return;
            }
            if (values != null && values[0] != null) {
                this.listener.onEventLoaded(values[0].event, values[0].file);
            }
        }

        public static class ProgressItem {


            public static ChangeQuickRedirect changeQuickRedirect;


            public File file;
            public EventData event;

            public ProgressItem(File file, EventData event) {
                if (PatchProxy.isSupport(new Object[]{file, event}, this, changeQuickRedirect,
                        11833069)) {
                    PatchProxy.accessDispatch(new Object[]{file, event}, this,
                            changeQuickRedirect, 11833069);
                    return;
                }
                this.file = file;
                this.event = event;
            }
        }
    }

    /**
     * Resolves the external directory for the history via CIPStorageCenter and creates it if
     * missing; mkdir creates only the last path level.
     */
    public static File getHistoryDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15375275)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15375275);
        }
        File baseDir = CIPStorageCenter.requestExternalFilePath(
                AppContextProvider.getContext(), "wm_mach", "mach_history_event");
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }
        return baseDir;
    }

    public static File createEventFile(EventData event) {
        if (PatchProxy.isSupport(new Object[]{event}, null, changeQuickRedirect, 3592876)) {
            return (File) PatchProxy.accessDispatch(new Object[]{event}, null, changeQuickRedirect, 3592876);
        }
        File baseDir = getHistoryDir();
        // The name combines the event hash and the current time in milliseconds, so different
        // events saved in the same millisecond get distinct prefixes.
        String prefix = new File(baseDir, event.hashCode() + "_" + new Date().getTime()).getPath();
        int count = 0;
        File file;
        // Appends an increasing counter until the name is unused: with hash 42 and time 1000,
        // "42_1000_0.event" is tried first, then "42_1000_1.event" if that exists.
        do {
            file = new File(prefix + "_" + (count++) + ".event");
        } while (file.exists());

        try {
            // An empty file is created here so that the chosen name is taken before the write
            // begins; an IOException makes the method return null.
            file.createNewFile();
            return file;
        } catch (IOException e) {

        }
        return null;
    }
}

/*
 * Keeps the process-wide state of the analytics part in static volatile fields: the application
 * context, the app info and whether init has run. Until initialized is true, getChannel hands out
 * EventDispatcher's channels. After that, it makes one ChannelManager per name from the
 * ChannelInfo that init stored and keeps it in channels. The page setters all forward to
 * PageManager under the page key.
 */
package com.meituan.android.common.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn2.HornRegistryHolder;
import com.meituan.android.common.horn2.HornStopSwitch;
import com.meituan.android.common.statistics.Interface.AppInfoProvider;
import com.meituan.android.common.statistics.channel.ChannelInfo;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.channel.beforeinit.EventDispatcher;
import com.meituan.android.common.statistics.dd.DDManager;
import com.meituan.android.common.statistics.filter.BlacklistManager;
import com.meituan.android.common.statistics.pageinfo.PageManager;
import com.meituan.android.common.statistics.report.ReportQuota;
import com.meituan.android.common.statistics.reporter.StatisticsReporter;
import com.meituan.android.common.statistics.session.IdUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the analytics part. Events are written through channels (getChannel); a channel
 * asked for before init buffers its events and replays them once init has run. Page keys
 * (pageInfoKey) name one page object; its cid, channel and page parameters are kept in PageManager.
 */
public final class Statistics {
    private static volatile Context context;
    private static volatile boolean initialized;
    private static volatile AppInfoProvider appInfo;
    private static volatile String defaultChannelName = "sdk_report";
    private static volatile boolean mainProcessCheckEnabled = true;
    private static volatile boolean localFallbackEnabled = true;
    /**
     * Guarded by its own lock in getChannel; maps a channel name to the one ChannelManager made
     * for it.
     */
    private static final Map<String, ChannelManager> channels = new HashMap<>();

    private Statistics() {
    }

    /**
     * Starts the part: common parameters, quota counters, config (with the blacklist it names) and
     * the Horn logic switch, then replays the events buffered before this call, reports the SDK's
     * start once and schedules the DD device lists. A second call only updates the app info.
     */
    public static void init(Context ctx, AppInfoProvider environment) {
        // Assigned before the lock and the initialized check, so every call, the first included,
        // replaces the app info.
        appInfo = environment;
        synchronized (Statistics.class) {
            // The return leaves the whole method, so the replay, the start report and the DD fetch
            // below run for the first call only.
            if (initialized) {
                return;
            }
            // Comes first because every later step reads the context field; a null ctx leaves that
            // field as it was.
            setContext(ctx);
            // Set before initialized turns true, since getChannel builds its channels from it once
            // it sees initialized.
            StatisticsManager.getInstance().setChannelConfig(new ChannelInfo(context));
            ReportQuota.initSessionCount(context);
            ReportQuota.initDailyCount(context);
            Horn.register(ConfigProvider.CONFIG_KEY, new HornCallback() {
                @Override
                public void onChanged(boolean enable, String result) {
                    // A disabled result is ignored. An enabled one updates the config first, so
                    // the blacklist is then loaded from the URL that config now names.
                    if (enable) {
                        ConfigProvider.getInstance(context).update(result);
                        BlacklistManager.getInstance().load(context, ConfigProvider.getInstance(context).getBlacklistUrl());
                    }
                }
            });
            // the switch between Horn's old and new logic; the new one is on while the stop file exists
            new HornStopSwitch(HornRegistryHolder.registry, context, HornStopSwitch.getStopFile(context).exists())
                    .registerHornCallback();
            // Written last inside the lock, so a thread that reads true here also sees the context
            // and channel config set above.
            initialized = true;
        }
        // Runs outside the lock, so a second caller of init is not held up by the replay.
        EventDispatcher.getInstance().flush();
        StatisticsReporter.reportOnce(context);
        // A null environment skips the DD fetch, and getAppInfo then returns null.
        if (environment != null) {
            DDManager.getInstance().scheduleFetch(context, environment.getUnionId());
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx == null) {
            return;
        }
        // The application context is kept in place of an activity's; the given context itself is
        // kept when getApplicationContext gives null.
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /**
     * The app's environment given to init, or null before init.
     */
    public static AppInfoProvider getAppInfo() {
        return appInfo;
    }

    /**
     * The channel named name (the default channel for an empty name). Before init this is a
     * buffering channel whose events are sent once init has run.
     */
    public static ChannelManager getChannel(String name) {
        // null and "" both map to the default channel, so getChannel(null) and getChannel("") give
        // the same one.
        if (TextUtils.isEmpty(name)) {
            name = defaultChannelName;
        }
        if (!initialized) {
            return EventDispatcher.getInstance().getChannel(name);
        }
        // One ChannelManager per name: a second getChannel("a") returns the object the first call
        // made.
        synchronized (channels) {
            ChannelManager channel = channels.get(name);
            if (channel == null) {
                channel = new ChannelManager(name, StatisticsManager.getInstance().getChannelConfig(), context);
                channels.put(name, channel);
            }
            return channel;
        }
    }

    public static ChannelManager getDefaultChannel() {
        // The name is read at call time, so after setDefaultChannelName("x") this gives the
        // channel "x".
        return getChannel(defaultChannelName);
    }

    /**
     * Name of the channel getDefaultChannel gives; an empty name is ignored.
     */
    public static void setDefaultChannelName(String name) {
        if (!TextUtils.isEmpty(name)) {
            defaultChannelName = name;
        }
    }

    public static String getSessionId() {
        // Reads through the stored context, which stays null until init or setContext gives one.
        return IdUtils.getMsid(context);
    }

    /**
     * Whether a sub-process checks that the main process is alive before handing events to it.
     */
    public static boolean isMainProcessCheckEnabled() {
        return mainProcessCheckEnabled;
    }

    /**
     * Whether a sub-process keeps its data locally when the main process is gone.
     */
    public static boolean isLocalFallbackEnabled() {
        return localFallbackEnabled;
    }

    /**
     * Whether this process is hosted by QQ, where the access point name is not read. This app runs
     * in its own processes only.
     */
    public static boolean isQQProcess() {
        return false;
    }

    /**
     * Sets the channel (category) the page's events belong to.
     */
    public static void setChannel(String pageInfoKey, String channelName) {
        PageManager.getInstance().setPageCategory(pageInfoKey, channelName);
    }

    /**
     * Sets the page's cid, which its events carry when they give none.
     */
    public static void setCid(String pageInfoKey, String cid) {
        PageManager.getInstance().setPageName(pageInfoKey, cid);
    }

    /**
     * Adds parameters that every event of the page carries in its val_lab.
     */
    public static void setValLab(String pageInfoKey, Map<String, Object> valLab) {
        PageManager.getInstance().addPageParams(pageInfoKey, valLab);
    }

    /**
     * Makes the page the current one, with the cid, channel and parameters set for it so far.
     */
    public static void applyPageInfo(String pageInfoKey) {
        // getCid turns a missing cid into "", so enterPage is never handed null from here.
        PageManager.getInstance().enterPage(pageInfoKey, getCid(pageInfoKey));
    }

    /**
     * The page's cid, or "" when none is set.
     */
    public static String getCid(String pageInfoKey) {
        String cid = PageManager.getInstance().getPageName(pageInfoKey);
        return cid == null ? "" : cid;
    }
}

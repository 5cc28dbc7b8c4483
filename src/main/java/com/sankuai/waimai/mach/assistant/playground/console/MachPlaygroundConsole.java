package com.sankuai.waimai.mach.assistant.playground.console;

import android.support.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MachPlaygroundConsole {

    /**
     * Adds a log line.
     *
     * @param message text for the log
     */
    void log(String message, @ColorInt int color, int direction);

    /**
     * Clear all the logs
     */
    void clearLogs();

    /**
     * Called by MachConsoleView each time this console's tab is selected.
     */
    void onTabSelected();

    /**
     * Source retention only: this marker exists at compile time and has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Direction {}

}

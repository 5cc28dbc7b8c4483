// Stand-in for React Native's debug printer holder (com.facebook.debug.holder): the printer writes tagged messages to android.util.Log.
package com.facebook.debug.holder;

import android.util.Log;

public class PrinterHolder {

    public interface Printer {
        void logMessage(String tag, String message);
    }

    /**
     * Logs every message, whereas React Native's default printer discards them.
     */
    private static volatile Printer printer = new Printer() {
        @Override
        public void logMessage(String tag, String message) {
            Log.d("ReactDebug", tag + ": " + message);
        }
    };

    public static Printer getPrinter() {
        return printer;
    }
}

// Stand-in for the map renderer's log callback base (com.meituan.mtmap.rendersdk.LogRecord): the native renderer calls
// onRecord / onAlarmRecord with a severity index and an event index. No renderer runs here, so nothing calls them.
package com.meituan.mtmap.rendersdk;

public abstract class LogRecord {

    public enum EventSeverity {
        Info,
        Warning,
        Error
    }

    public enum Event {
        General
    }

    public abstract void onRecord(int severity, int event, long code, String message);

    public abstract void onAlarmRecord(int severity, int event, long code, String codeString, String message);
}

/*
 * Wraps one StatisticsChannel chosen at construction, either IPC-backed or local depending on
 * process checks, and forwards logging, exposure, parameter and JSON calls to it. Many public
 * methods are thin variants that fill in a default (a false flag, a null or empty string, URGENT
 * priority) and call another method of this class before reaching the channel; for example,
 * sendLogDeferred goes to sendLog, then sendLogEx, then channel.sendEventWithRetry. Every method
 * except writeEvent first asks PatchProxy whether a redirect is registered for its argument array
 * and numeric id, and if so runs accessDispatch instead of its body. The channel field is the only
 * instance state, and it must be set before any forwarding method runs.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.ad.AdData;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.exposure.ExposureEntity;
import com.meituan.android.common.statistics.ipc.IpcManager;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.android.common.statistics.utils.ProcessChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public class ChannelManager
{
    /**
     * Static hook shared by all instances: each guarded method passes it to PatchProxy.isSupport
     * with its own argument array and id, and when that returns true the body is skipped in favour
     * of PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every forwarding call; it is read fresh on each call, so reassigning this public
     * field redirects all later calls, and until it is set any forwarding method has no channel to
     * call.
     */
    public StatisticsChannel channel;
    
    /**
     * Outcomes of the selection: shouldUseIpc false gives LocalChannel; shouldUseIpc true with the
     * main-process check disabled gives IpcChannel; with the check enabled, a live main process
     * gives IpcChannel and a dead one gives LocalChannel.
     */
    public ChannelManager(final String s, final ChannelInfo channelConfig, final Context context) {
        // Arguments are boxed in declaration order so the redirect receives the same values the
        // body would use.
        final Object[] array = { s, channelConfig, context };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // Picks the IPC channel when IPC applies (optionally only while the main process is alive), else the local one.
        done: {
            ipcSelection: {
                // When the redirect handles the call, control falls through to the outer break, so
                // this body assigns no channel in that case.
                if (PatchProxy.isSupport(array, this, changeQuickRedirect, 10282438)) {
                    PatchProxy.accessDispatch(array, this, changeQuickRedirect, 10282438);
                }
                else {
                    // Leaving the inner block by label skips all IPC setup and lands on the
                    // LocalChannel assignment after it.
                    if (!ProcessChecker.shouldUseIpc(context)) {
                        break ipcSelection;
                    }
                    // Runs whenever IPC applies and before the main-process check, so it also runs
                    // in the branch that ends up choosing LocalChannel.
                    IpcManager.Client.init();
                    if (Statistics.isMainProcessCheckEnabled()) {
                        if (ProcessUtils.isMainProcessAlive(context)) {
                            LogUtils2.log("selectChannel IPC, isMainProcessAlive=true");
                            this.channel = new IpcChannel(s, channelConfig, context);
                            break done;
                        }
                        // Falls back to the local channel in this process when the main-process
                        // check is enabled but that process is not running.
                        LogUtils2.log("selectChannel LOCAL, isMainProcessAlive=false");
                        this.channel = new LocalChannel(s, channelConfig, context);
                    }
                    else {
                        LogUtils2.log("selectChannel IPC");
                        this.channel = new IpcChannel(s, channelConfig, context);
                    }
                    break done;
                }
                // Reached only after the redirect dispatch; breaking out of the outer block keeps
                // the LocalChannel assignment below from running.
                break done;
            }
            // Reached only through the break out of the inner block, that is, when shouldUseIpc
            // returned false.
            this.channel = new LocalChannel(s, channelConfig, context);
        }
    }
    
    @Deprecated
    public String getString(final String s) {
        final Object[] array = { s };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // A null or empty key returns "" without touching the channel; any other key is looked up
        // through channel.getCachedParam.
        return (String)(PatchProxy.isSupport(array, this, changeQuickRedirect, 13672101) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13672101) : (TextUtils.isEmpty(s) ? "" : this.channel.getCachedParam(s)));
    }
    
    public Map<String, Object> getMap(final String s) {
        final Object[] array = { s };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // A null or empty key returns null without touching the channel; otherwise the channel's
        // event parameters for that key are returned.
        return (Map<String, Object>)(PatchProxy.isSupport(array, this, changeQuickRedirect, 14679944) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 14679944) : (TextUtils.isEmpty(s) ? null : this.channel.getEventParams(s)));
    }
    
    public void deleteKeys(final String... array) {
        // The varargs array is wrapped as a single element, so the redirect sees the whole key
        // array as one argument.
        final Object[] array2 = { array };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array2, this, changeQuickRedirect, 6962543)) {
            PatchProxy.accessDispatch(array2, this, changeQuickRedirect, 6962543);
        }
        else {
            // A null or zero-length key list is ignored, so channel.removeKeys is only called with
            // at least one key.
            if (array != null && array.length != 0) {
                this.channel.removeKeys(array);
            }
        }
    }
    
    @Deprecated
    public boolean hasKey(final String s) {
        final Object[] array = { s };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // A null or empty key yields false immediately; otherwise the answer is whatever
        // channel.isBlocked returns for it.
        return (boolean)(PatchProxy.isSupport(array, this, changeQuickRedirect, 1712618) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1712618) : (TextUtils.isEmpty(s) ? false : this.channel.isBlocked(s)));
    }
    
    /**
     * Runs only the redirect check and assigns no channel, so an instance built this way needs
     * channel set before use.
     */
    public ChannelManager(final String s) {
        final Object[] array = { s };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 3654802)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 3654802);
        }
    }
    
    public void sendLog(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final boolean b) {
        // The boolean flag travels to the redirect as a Byte: true becomes 1 and false becomes 0.
        final Object[] array = { s, s2, map, s3, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 1016059)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1016059);
        }
        else {
            // Fixes the extra second flag to false, so sendLog(s, s2, map, s3, true) reaches
            // channel.sendEventWithRetry(s, s2, map, s3, true, false).
            this.sendLogEx(s, s2, map, s3, b, false);
        }
    }
    
    public void sendLogEx(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final boolean b, final boolean b2) {
        final Object[] array = { s, s2, map, s3, new Byte(b ? (byte) 1 : (byte) 0), new Byte(b2 ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2574455)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2574455);
        }
        else {
            // The only path into sendEventWithRetry; sendLog, sendLogDefault, sendLogDeferred and
            // the "_mc" case of writeEvent all end here.
            this.channel.sendEventWithRetry(s, s2, map, s3, b, b2);
        }
    }
    
    @Deprecated
    public void sendLogDefault(final String s, final Map<String, Object> map, final String s2) {
        final Object[] array = { s, map, s2 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2681874)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2681874);
        }
        else {
            // Supplies null as the first argument and false as the flag, so the call ends as
            // sendEventWithRetry(null, s, map, s2, false, false).
            this.sendLog(null, s, map, s2, false);
        }
    }
    
    public void sendEvent(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 15487485)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 15487485);
        }
        else {
            // Defaults the flag to false before delegating, reaching channel.sendEventOnce(s, s2,
            // map, s3, false).
            this.sendEventEx(s, s2, map, s3, false);
        }
    }
    
    public void sendEventEx(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final boolean b) {
        final Object[] array = { s, s2, map, s3, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 9279636)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 9279636);
        }
        else {
            this.channel.sendEventOnce(s, s2, map, s3, b);
        }
    }
    
    public ExposureEntity createExposure(final String s, final String s2, final Map<String, Object> map, final String s3, final String s4) {
        final Object[] array = { s, s2, map, s3, s4 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // Returns the channel's ExposureEntity unchanged, or the redirect's result cast to
        // ExposureEntity.
        return (ExposureEntity)(PatchProxy.isSupport(array, this, changeQuickRedirect, 1473140) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1473140) : this.channel.createExposure(s, s2, map, s3, s4));
    }
    
    public void sendExposure(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 4389336)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 4389336);
        }
        else {
            // Goes through sendExposureLog with the flag false, which reaches
            // channel.sendEventNow.
            this.sendExposureLog(s, s2, map, s3, false);
        }
    }
    
    public void saveLog(final String s, final String s2, final Map<String, Object> map, final String s3, final int n) {
        final Object[] array = { s, s2, map, s3, n };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12301901)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12301901);
        }
        else {
            // Uses the five-argument logEvent that carries the int n; logWithExtra uses the
            // four-argument form without it.
            this.channel.logEvent(s, s2, map, s3, n);
        }
    }
    
    public void sendExposureLog(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final boolean b) {
        final Object[] array = { s, s2, map, s3, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 7079408)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 7079408);
        }
        else {
            // Shared end point of sendExposure, sendExposureDefault and the fallback case of
            // writeEvent.
            this.channel.sendEventNow(s, s2, map, s3, b);
        }
    }
    
    @Deprecated
    public void sendExposureDefault(final String s, final Map<String, Object> map, final String s2) {
        final Object[] array = { s, map, s2 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 9942930)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 9942930);
        }
        else {
            // Passes null as the first argument, ending as channel.sendEventNow(null, s, map, s2,
            // false).
            this.sendExposureLog(null, s, map, s2, false);
        }
    }
    
    @Deprecated
    public void writeLog(@NonNull final String s, final String s2, final Map<String, Object> map) {
        final Object[] array = { s, s2, map };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2435006)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2435006);
        }
        else {
            // writeLog records a page disappear (sendRawEvent), recordLog a page view
            // (recordEvent).
            this.channel.sendRawEvent(s, s2, map);
        }
    }
    
    public void recordLog(@NonNull final String s, @NonNull final String s2, final Map<String, Object> map) {
        final Object[] array = { s, s2, map };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12409292)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12409292);
        }
        else {
            // Both keys are marked NonNull here, while writeLog marks only the first.
            this.channel.recordEvent(s, s2, map);
        }
    }
    
    public void logWithoutExtra(final String s, final String s2, final Map<String, Object> map) {
        final Object[] array = { s, s2, map };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 10219584)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 10219584);
        }
        else {
            // Supplies "" as the fourth argument, so the call ends as channel.logEvent(s, s2, map,
            // "").
            this.logWithExtra(s, s2, map, "");
        }
    }
    
    public void logWithExtra(final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 16497565)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 16497565);
        }
        else {
            this.channel.logEvent(s, s2, map, s3);
        }
    }
    
    @Deprecated
    public Map<String, String> getHeaders() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // Returns the channel's common parameters as a String-to-String map.
        return (Map<String, String>)(PatchProxy.isSupport(array, this, changeQuickRedirect, 6673306) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 6673306) : this.channel.getCommonParams());
    }
    
    public String getDeviceId() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // The value comes from channel.getChannelId, not from any device lookup in this class.
        return (String)(PatchProxy.isSupport(array, this, changeQuickRedirect, 11955631) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11955631) : this.channel.getChannelId());
    }
    
    @Deprecated
    public String getChannelName() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        return (String)(PatchProxy.isSupport(array, this, changeQuickRedirect, 16455824) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 16455824) : this.channel.getChannel());
    }
    
    @Deprecated
    public long getLastTime() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // The result is cast to long, so the redirect result must unbox to a Long.
        return (long)(PatchProxy.isSupport(array, this, changeQuickRedirect, 7784149) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 7784149) : this.channel.getLastTimestamp());
    }
    
    @Deprecated
    public void flushQueue(final Queue<BatchScheduler.QueuedEvent> queue, final JSONObject jsonObject, final boolean b) {
        final Object[] array = { queue, jsonObject, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 11185290)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11185290);
        }
        else {
            // Hands the queue, JSON object and flag to the channel unchanged.
            this.channel.flushQueue(queue, jsonObject, b);
        }
    }
    
    public boolean isValid(final String s, final Map<String, Object> map) {
        final Object[] array = { s, map };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        // Validity is decided entirely by channel.isValidEvent for the given key and map.
        return (boolean)(PatchProxy.isSupport(array, this, changeQuickRedirect, 6524080) ? PatchProxy.accessDispatch(array, this, changeQuickRedirect, 6524080) : this.channel.isValidEvent(s, map));
    }
    
    @Deprecated
    public void addEvent(final String s, final EventEntity eventEntity) {
        final Object[] array = { s, eventEntity };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 7588893)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 7588893);
        }
        else {
            // Passes the entity straight through, without the null check that addEventWithTag
            // applies.
            this.channel.reportEntity(s, eventEntity);
        }
    }
    
    @Deprecated
    public void addAdLog(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final EventType eventType, final AdData adData, final boolean b) {
        final Object[] array = { s, s2, map, s3, eventType, adData, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 6693224)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 6693224);
        }
        else {
            // All seven arguments, including the event type and ad data, go to channel.sendAdEvent
            // unchanged.
            this.channel.sendAdEvent(s, s2, map, s3, eventType, adData, b);
        }
    }
    
    public void sendNormal(@NonNull final String s, final Map<String, Object> map) {
        final Object[] array = { s, map };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 1526331)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1526331);
        }
        else {
            // Goes to recordLegacyEvent with no priority; sendUrgent and sendWithPriority use
            // sendEntityEvent instead.
            this.channel.recordLegacyEvent(s, map);
        }
    }
    
    public void sendUrgent(@NonNull final String s, final Map<String, Object> map) {
        final Object[] array = { s, map };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12215248)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12215248);
        }
        else {
            // Fixes the priority to Priority.URGENT and delegates, ending as
            // channel.sendEntityEvent(s, map, URGENT).
            this.sendWithPriority(s, map, Priority.URGENT);
        }
    }
    
    public void sendWithPriority(@NonNull final String s, final Map<String, Object> map, final Priority priority) {
        final Object[] array = { s, map, priority };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5472713)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5472713);
        }
        else {
            // Shared end point for the priority-based sends; the Priority value is passed through
            // unchanged.
            this.channel.sendEntityEvent(s, map, priority);
        }
    }
    
    public void sendLogIfNeeded(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2956524)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2956524);
        }
        else {
            // Defaults the flag to false, so the call ends as channel.sendEvent(s, s2, map, s3,
            // false).
            this.sendLogNow(s, s2, map, s3, false);
        }
    }
    
    public void sendLogNow(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final boolean b) {
        final Object[] array = { s, s2, map, s3, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 15567526)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 15567526);
        }
        else {
            this.channel.sendEvent(s, s2, map, s3, b);
        }
    }
    
    public void sendLogAsync(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 14911341)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 14911341);
        }
        else {
            // Defaults the flag to false and goes through sendLogAsyncEx.
            this.sendLogAsyncEx(s, s2, map, s3, false);
        }
    }
    
    public void sendLogAsyncEx(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final boolean b) {
        final Object[] array = { s, s2, map, s3, new Byte(b ? (byte) 1 : (byte) 0) };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 2796467)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 2796467);
        }
        else {
            // The channel method invoked here is sendEventSync.
            this.channel.sendEventSync(s, s2, map, s3, b);
        }
    }
    
    @Deprecated
    public void addEventDefault(final EventEntity eventEntity) {
        final Object[] array = { eventEntity };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 6791966)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 6791966);
        }
        else {
            // Supplies a null tag, so the entity reaches channel.sendEntity(null, eventEntity) if
            // it is not null.
            this.addEventWithTag(null, eventEntity);
        }
    }
    
    @Deprecated
    public void addEventWithTag(@NonNull final String s, final EventEntity eventEntity) {
        final Object[] array = { s, eventEntity };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 16210240)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 16210240);
        }
        else if (eventEntity != null) {
            this.channel.sendEntity(s, eventEntity);
        }
    }
    
    public void mergeJson(final JSONObject jsonObject, final JSONObject jsonObject2) {
        final Object[] array = { jsonObject, jsonObject2 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 11625852)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11625852);
        }
        else {
            // Both objects go to channel.mergeJson; updateJson uses appendJson instead.
            this.channel.mergeJson(jsonObject, jsonObject2);
        }
    }
    
    public void updateJson(final JSONObject jsonObject, final JSONObject jsonObject2) {
        final Object[] array = { jsonObject, jsonObject2 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 3324563)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 3324563);
        }
        else {
            // Both objects go to channel.appendJson in the given order.
            this.channel.appendJson(jsonObject, jsonObject2);
        }
    }
    
    @Deprecated
    public void sendRaw(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12033720)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12033720);
        }
        else {
            // Forwards to sendLegacyEvent, which no other method of this class calls.
            this.channel.sendLegacyEvent(s, s2, map, s3);
        }
    }
    
    public void sendLogDeferred(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3) {
        final Object[] array = { s, s2, map, s3 };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 3050423)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 3050423);
        }
        else {
            // Behaves like sendLog with the flag false, ending in sendEventWithRetry(s, s2, map,
            // s3, false, false).
            this.sendLog(s, s2, map, s3, false);
        }
    }
    
    public void sendLogWithPriority(@NonNull final String s, final String s2, final Map<String, Object> map, final String s3, final int n) {
        final Object[] array = { s, s2, map, s3, n };
        final ChangeQuickRedirect changeQuickRedirect = ChannelManager.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 16461853)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 16461853);
        }
        else {
            // The int n is passed to sendEventDelayed unchanged.
            this.channel.sendEventDelayed(s, s2, map, s3, n);
        }
    }

    /**
     * Writes one event of the page; its kind follows the bid's suffix: "_mc" a click, "_sc" a
     * system check, "_me" an edit, anything else a module view.
     */
    public void writeEvent(final String pageInfoKey, final String bid, final Map<String, Object> valLab, final String cid) {
        // A null bid is treated as "" only for the suffix tests, so it takes the final branch,
        // while the original null is still what gets forwarded.
        final String name = bid == null ? "" : bid;
        // The suffixes cannot overlap, so test order does not matter; for example, bid "b_x_mc"
        // goes to sendLog and then sendEventWithRetry(pageInfoKey, bid, valLab, cid, false,
        // false).
        if (name.endsWith("_mc")) {
            this.sendLog(pageInfoKey, bid, valLab, cid, false);
        } else if (name.endsWith("_sc")) {
            // For "_sc" the call ends as channel.logEvent(pageInfoKey, bid, valLab, cid) with no
            // int argument.
            this.logWithExtra(pageInfoKey, bid, valLab, cid);
        } else if (name.endsWith("_me")) {
            // For "_me" the route is sendEvent, then sendEventEx, ending in
            // channel.sendEventOnce(..., false).
            this.sendEvent(pageInfoKey, bid, valLab, cid);
        } else {
            // Any other bid, including null or "", goes to sendExposure and ends in
            // channel.sendEventNow(pageInfoKey, bid, valLab, cid, false).
            this.sendExposure(pageInfoKey, bid, valLab, cid);
        }
    }
}

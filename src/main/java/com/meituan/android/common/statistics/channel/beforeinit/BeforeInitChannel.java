/*
 * Routes statistics calls either to the live channel that Statistics returns for this channel's id
 * or, while Statistics reports itself uninitialized, to a BeforeInitChannel2 built in the
 * constructor. Each method first offers its arguments to PatchProxy under its own constant id.
 * When isSupport accepts, accessDispatch does the work and the body below is skipped. Otherwise
 * the method tests Statistics.isInitialized on that call and, if true, looks up the live channel
 * through Statistics.getChannel(getDeviceId()), so the lookup key comes from the delegate. Only
 * some calls have a delegate fallback; the rest do nothing, or return null, 0 or false, before
 * initialization. The short overloads at the end fill in default flags and re-enter the longer
 * overrides on this object, so the same checks apply to them.
 */
package com.meituan.android.common.statistics.channel.beforeinit;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.ad.AdData;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.channel.EventChannel;
import com.meituan.android.common.statistics.channel.LegacyChannel;
import com.meituan.android.common.statistics.channel.StatisticsChannel;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.exposure.ExposureEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

/**
 * Forwards to the initialized statistics channel when available, otherwise to a local delegate.
 */
@Deprecated
public class BeforeInitChannel extends ChannelManager {
    /**
     * Static and shared by all instances; each method copies it into a local and passes that same
     * reference to both PatchProxy.isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared as StatisticsChannel but assigned without a cast to LegacyChannel and EventChannel
     * locals below, so StatisticsChannel must be usable as both types. It is public and non-final,
     * and it stays null when the constructor's patch branch runs, which is why every fallback
     * checks it for null.
     */
    public StatisticsChannel delegate;

    /**
     * Java requires super(channelId) to run first. The same id is then handed to the delegate, and
     * getDeviceId later asks the delegate for its channel id instead of using this argument.
     */
    public BeforeInitChannel(String channelId) {
        super(channelId);
        Object[] objArr = {channelId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy takes over construction, the delegate is never created and stays null;
        // getDeviceId then yields "unknown" and all pre-initialization fallbacks become no-ops.
        if (PatchProxy.isSupport(objArr, this, redirect, 15135952)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15135952);
        } else {
            this.delegate = new BeforeInitChannel2(channelId);
        }
    }

    /**
     * Statistics.isInitialized is checked on every call, not once. An instance created before
     * initialization starts forwarding to the real channel as soon as initialization finishes,
     * without being rebuilt. Before that point this call falls back to the delegate's
     * sendEventWithRetry.
     */
    @Override
    public void sendLogEx(@NonNull String category, String key, Map<String, Object> params, String valueType, boolean isReal, boolean isMock) {
        // Booleans are boxed as Byte 1 or 0 so they fit the Object[] given to PatchProxy; for
        // example, isReal=true and isMock=false end the array with 1, 0.
        Object[] objArr = {category, key, params, valueType, Byte.valueOf(isReal ? (byte) 1 : 0), Byte.valueOf(isMock ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8360619)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8360619);
        } else if (Statistics.isInitialized()) {
            // getDeviceId is evaluated on every call, so the live channel is looked up again each
            // time rather than cached here.
            Statistics.getChannel(getDeviceId()).sendLogEx(category, key, params, valueType, isReal, isMock);
        } else {
            // The public field is read once into a local, so the null check and the call below use
            // the same reference even if the field is reassigned in between.
            LegacyChannel legacyChannel = this.delegate;
            if (legacyChannel != null) {
                legacyChannel.sendEventWithRetry(category, key, params, valueType, isReal, isMock);
            }
        }
    }

    /**
     * Before initialization the five arguments go unchanged to the delegate's sendEventOnce;
     * afterwards they go to the live channel's sendEventEx. sendEvent below reaches this method
     * with isReal false.
     */
    @Override
    public void sendEventEx(@NonNull String category, String action, Map<String, Object> params, String valueType, boolean isReal) {
        Object[] objArr = {category, action, params, valueType, Byte.valueOf(isReal ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2838014)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2838014);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendEventEx(category, action, params, valueType, isReal);
        } else {
            LegacyChannel legacyChannel = this.delegate;
            if (legacyChannel != null) {
                legacyChannel.sendEventOnce(category, action, params, valueType, isReal);
            }
        }
    }

    /**
     * This method has no delegate fallback, so before initialization it returns null, and callers
     * must handle a null ExposureEntity.
     */
    @Override
    public ExposureEntity createExposure(String resId, String category, Map<String, Object> nm, String valueType, String url) {
        Object[] objArr = {resId, category, nm, valueType, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10352302)) {
            return (ExposureEntity) PatchProxy.accessDispatch(objArr, this, redirect, 10352302);
        }
        if (Statistics.isInitialized()) {
            return Statistics.getChannel(getDeviceId()).createExposure(resId, category, nm, valueType, url);
        }
        return null;
    }

    /**
     * Before initialization the priority int is passed unchanged to the delegate's logEvent.
     */
    @Override
    public void saveLog(String category, String key, Map<String, Object> valueMap, String valueType, int priority) {
        Object[] objArr = {category, key, valueMap, valueType, Integer.valueOf(priority)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1585070)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1585070);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).saveLog(category, key, valueMap, valueType, priority);
        } else {
            LegacyChannel legacyChannel = this.delegate;
            if (legacyChannel != null) {
                legacyChannel.logEvent(category, key, valueMap, valueType, priority);
            }
        }
    }

    /**
     * Before initialization the tag takes the category position in the delegate's sendEventNow.
     * sendExposure below reaches this method with isReal false.
     */
    @Override
    public void sendExposureLog(@NonNull String tag, String action, Map<String, Object> params, String valueType, boolean isReal) {
        Object[] objArr = {tag, action, params, valueType, Byte.valueOf(isReal ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5801900)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5801900);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendExposureLog(tag, action, params, valueType, isReal);
        } else {
            EventChannel eventChannel = this.delegate;
            if (eventChannel != null) {
                eventChannel.sendEventNow(tag, action, params, valueType, isReal);
            }
        }
    }

    /**
     * Before initialization the same category, key and map go to the delegate's sendRawEvent.
     */
    @Override
    public void writeLog(@NonNull String category, String key, Map<String, Object> map) {
        Object[] objArr = {category, key, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16665604)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16665604);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).writeLog(category, key, map);
        } else {
            EventChannel eventChannel = this.delegate;
            if (eventChannel != null) {
                eventChannel.sendRawEvent(category, key, map);
            }
        }
    }

    /**
     * Before initialization the three arguments go unchanged to the delegate's recordEvent.
     */
    @Override
    public void recordLog(@NonNull String category, @NonNull String key, Map<String, Object> map) {
        Object[] objArr = {category, key, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3275493)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3275493);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).recordLog(category, key, map);
        } else {
            EventChannel eventChannel = this.delegate;
            if (eventChannel != null) {
                eventChannel.recordEvent(category, key, map);
            }
        }
    }

    /**
     * Before initialization the extra string becomes the fourth argument of the delegate's
     * four-argument logEvent. logWithoutExtra reaches this method with an empty string as extra.
     */
    @Override
    public void logWithExtra(String category, String action, Map<String, Object> params, String extra) {
        Object[] objArr = {category, action, params, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 844178)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 844178);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).logWithExtra(category, action, params, extra);
        } else {
            EventChannel eventChannel = this.delegate;
            if (eventChannel != null) {
                eventChannel.logEvent(category, action, params, extra);
            }
        }
    }

    /**
     * No fallback: returns null until initialization, so callers cannot tell an empty header set
     * from a not-yet-initialized state by a null check alone.
     */
    @Override
    public Map<String, String> getHeaders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15826311)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 15826311);
        } else if (Statistics.isInitialized()) {
            return Statistics.getChannel(getDeviceId()).getHeaders();
        } else {
            return null;
        }
    }

    /**
     * Supplies the key that every forwarding method passes to Statistics.getChannel. It does not
     * test Statistics.isInitialized. The answer comes only from the delegate's getChannelId, or
     * the literal "unknown" when the delegate is null.
     */
    @Override
    public String getDeviceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6919384)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 6919384);
        }
        EventChannel eventChannel = this.delegate;
        if (eventChannel != null) {
            return eventChannel.getChannelId();
        }
        return "unknown";
    }

    /**
     * No fallback: returns 0 before initialization.
     */
    @Override
    @Deprecated
    public long getLastTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13895001)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, redirect, 13895001)).longValue();
        } else if (Statistics.isInitialized()) {
            return Statistics.getChannel(getDeviceId()).getLastTime();
        } else {
            return 0;
        }
    }

    /**
     * No fallback: returns null before initialization.
     */
    @Override
    public Map<String, Object> getMap(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3181902)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 3181902);
        } else if (Statistics.isInitialized()) {
            return Statistics.getChannel(getDeviceId()).getMap(key);
        } else {
            return null;
        }
    }

    /**
     * The varargs array goes into objArr as one element holding the whole array, not spread out.
     * Before initialization the call does nothing.
     */
    @Override
    public void deleteKeys(String... keys) {
        Object[] objArr = {keys};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16250979)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16250979);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).deleteKeys(keys);
        }
    }

    /**
     * Returns false before initialization, so false may mean either that the key is absent or that
     * Statistics is not yet initialized.
     */
    @Override
    public boolean hasKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13603615)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 13603615)).booleanValue();
        } else if (Statistics.isInitialized()) {
            return Statistics.getChannel(getDeviceId()).hasKey(key);
        } else {
            return false;
        }
    }

    /**
     * Returns false before initialization, regardless of the tag or map passed.
     */
    @Override
    public boolean isValid(String tag, Map<String, Object> map) {
        Object[] objArr = {tag, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15823624)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 15823624)).booleanValue();
        } else if (Statistics.isInitialized()) {
            return Statistics.getChannel(getDeviceId()).isValid(tag, map);
        } else {
            return false;
        }
    }

    /**
     * After initialization this forwards to the live channel's addEventWithTag, with posId as the
     * tag, not to its addEvent. Before initialization the event is not stored anywhere.
     */
    @Override
    @Deprecated
    public void addEvent(String posId, EventEntity eventEntity) {
        Object[] objArr = {posId, eventEntity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2048172)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2048172);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).addEventWithTag(posId, eventEntity);
        }
    }

    /**
     * standardUa is boxed as Byte 1 or 0 for PatchProxy. There is no delegate fallback, so nothing
     * is recorded before initialization.
     */
    @Override
    public void addAdLog(@NonNull String category, String action, Map<String, Object> map, String url, EventType type, AdData adInfo, boolean standardUa) {
        Object[] objArr = {category, action, map, url, type, adInfo, Byte.valueOf(standardUa ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16113364)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16113364);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).addAdLog(category, action, map, url, type, adInfo, standardUa);
        }
    }

    /**
     * There is no delegate fallback: before initialization the call has no effect.
     */
    @Override
    public void sendNormal(@NonNull String tag, Map<String, Object> params) {
        Object[] objArr = {tag, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6182398)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6182398);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendNormal(tag, params);
        }
    }

    /**
     * There is no delegate fallback: before initialization the call has no effect.
     */
    @Override
    public void sendUrgent(@NonNull String category, Map<String, Object> params) {
        Object[] objArr = {category, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9764753)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9764753);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendUrgent(category, params);
        }
    }

    /**
     * There is no delegate fallback: before initialization the call has no effect, and the
     * Priority value is not inspected here.
     */
    @Override
    public void sendWithPriority(@NonNull String category, Map<String, Object> params, Priority priority) {
        Object[] objArr = {category, params, priority};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8276282)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8276282);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendWithPriority(category, params, priority);
        }
    }

    /**
     * Before initialization this calls the delegate's five-argument sendEvent, not this class's
     * four-argument sendEvent. sendLogIfNeeded below reaches this method with isReal false.
     */
    @Override
    public void sendLogNow(@NonNull String category, String key, Map<String, Object> valueMap, String url, boolean isReal) {
        Object[] objArr = {category, key, valueMap, url, Byte.valueOf(isReal ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11537186)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11537186);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendLogNow(category, key, valueMap, url, isReal);
        } else {
            LegacyChannel legacyChannel = this.delegate;
            if (legacyChannel != null) {
                legacyChannel.sendEvent(category, key, valueMap, url, isReal);
            }
        }
    }

    /**
     * Before initialization this maps to the delegate's sendEventSync.
     */
    @Override
    public void sendLogAsyncEx(@NonNull String category, String key, Map<String, Object> valueMap, String url, boolean isReal) {
        // sendLogAsync below reaches this method with isReal false.
        Object[] objArr = {category, key, valueMap, url, Byte.valueOf(isReal ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2009075)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2009075);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendLogAsyncEx(category, key, valueMap, url, isReal);
        } else {
            LegacyChannel legacyChannel = this.delegate;
            if (legacyChannel != null) {
                legacyChannel.sendEventSync(category, key, valueMap, url, isReal);
            }
        }
    }

    /**
     * There is no delegate fallback, so tagged events added before initialization are not kept.
     * addEvent above also ends in the live channel's addEventWithTag.
     */
    @Override
    public void addEventWithTag(@NonNull String tag, EventEntity event) {
        Object[] objArr = {tag, event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10837904)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10837904);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).addEventWithTag(tag, event);
        }
    }

    /**
     * Before initialization no code touches dest, so it stays as the caller passed it.
     */
    @Override
    @Deprecated
    public void mergeJson(JSONObject dest, JSONObject source) {
        Object[] objArr = {dest, source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2406331)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2406331);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).mergeJson(dest, source);
        }
    }

    /**
     * Before initialization no code touches dest, so it stays as the caller passed it.
     */
    @Override
    @Deprecated
    public void updateJson(JSONObject dest, JSONObject data) {
        Object[] objArr = {dest, data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4790773)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4790773);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).updateJson(dest, data);
        }
    }

    /**
     * The time string is forwarded unchanged. There is no delegate fallback, so the call has no
     * effect before initialization.
     */
    @Override
    @Deprecated
    public void sendRaw(@NonNull String tag, String action, Map<String, Object> params, String time) {
        Object[] objArr = {tag, action, params, time};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12033663)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12033663);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendRaw(tag, action, params, time);
        }
    }

    /**
     * Before initialization the int offset goes unchanged to the delegate's sendEventDelayed; for
     * example, offset 3 arrives there as 3, and the tag becomes that call's fourth argument.
     */
    @Override
    public void sendLogWithPriority(@NonNull String category, String action, Map<String, Object> params, String tag, int offset) {
        Object[] objArr = {category, action, params, tag, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13199335)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13199335);
        } else if (Statistics.isInitialized()) {
            Statistics.getChannel(getDeviceId()).sendLogWithPriority(category, action, params, tag, offset);
        } else {
            LegacyChannel legacyChannel = this.delegate;
            if (legacyChannel != null) {
                legacyChannel.sendEventDelayed(category, action, params, tag, offset);
            }
        }
    }

    /**
     * Adds isMock=false and re-enters sendLogEx on this object, so that method's own patch check
     * and initialization test decide the route.
     */
    @Override
    public void sendLog(@NonNull String category, String action, Map<String, Object> params, String url, boolean isReal) {
        Object[] objArr = {category, action, params, url, Byte.valueOf(isReal ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15265606)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15265606);
        } else {
            sendLogEx(category, action, params, url, isReal, false);
        }
    }

    /**
     * Adds isReal=false and re-enters sendEventEx, which picks between the live channel and the
     * delegate's sendEventOnce.
     */
    @Override
    public void sendEvent(@NonNull String category, String action, Map<String, Object> params, String url) {
        Object[] objArr = {category, action, params, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9785634)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9785634);
        } else {
            sendEventEx(category, action, params, url, false);
        }
    }

    /**
     * Passes resId as the tag and adds isReal=false. It then re-enters sendExposureLog, which
     * falls back to the delegate's sendEventNow before initialization.
     */
    @Override
    public void sendExposure(@NonNull String resId, String category, Map<String, Object> nm, String valueType) {
        Object[] objArr = {resId, category, nm, valueType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9557897)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9557897);
        } else {
            sendExposureLog(resId, category, nm, valueType, false);
        }
    }

    /**
     * Supplies an empty extra and re-enters logWithExtra, so the delegate's logEvent or the live
     * channel's logWithExtra receives an empty string.
     */
    @Override
    public void logWithoutExtra(String category, String action, Map<String, Object> params) {
        Object[] objArr = {category, action, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7537261)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7537261);
        } else {
            logWithExtra(category, action, params, "");
        }
    }

    /**
     * Adds isReal=false and re-enters sendLogNow. Despite the name, no condition is checked here
     * beyond the PatchProxy test.
     */
    @Override
    public void sendLogIfNeeded(@NonNull String category, String key, Map<String, Object> map, String extra) {
        Object[] objArr = {category, key, map, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14898676)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14898676);
        } else {
            sendLogNow(category, key, map, extra, false);
        }
    }

    /**
     * Adds isReal=false and re-enters sendLogAsyncEx, which uses the delegate's sendEventSync
     * before initialization.
     */
    @Override
    public void sendLogAsync(@NonNull String category, String key, Map<String, Object> map, String extra) {
        Object[] objArr = {category, key, map, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13490265)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13490265);
        } else {
            sendLogAsyncEx(category, key, map, extra, false);
        }
    }

    /**
     * Sets both isReal and isMock to false and re-enters sendLogEx, so before initialization it
     * ends in the delegate's sendEventWithRetry, the same path as sendLog with isReal false.
     */
    @Override
    public void sendLogDeferred(@NonNull String category, String key, Map<String, Object> map, String extra) {
        Object[] objArr = {category, key, map, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6845747)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6845747);
        } else {
            sendLogEx(category, key, map, extra, false, false);
        }
    }
}

/*
 * Bridges a speech-recognition recorder to script pages. setup stores the app key, secret key and
 * audio token and builds one AudioRecordHelper. startListening starts a recognition run whose
 * events are forwarded to a script callback, and stopListening, isListening and release act on
 * that same helper. The helper field is the shared state, so setup must come before
 * startListening: without it, or after release, startListening and stopListening do nothing and
 * isListening returns false. Every event reaches the script as a map holding a method name and a
 * data map, posted to the main thread.
 */
package com.sankuai.waimai.ugc.intelligent;

import android.annotation.SuppressLint;
import android.support.annotation.Keep;

import com.meituan.ai.speech.base.environment.IAsrEnvironment;
import com.meituan.ai.speech.base.net.data.RecogResult;
import com.meituan.ai.speech.base.sdk.AsrConfig;
import com.meituan.ai.speech.base.sdk.RecogCallback;
import com.meituan.ai.speech.sdk.helper.AudioRecordHelper;
import com.meituan.ai.speech.sdk.record.RecordConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.config.AppConfig;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.foundation.utils.MainThreadRunner;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.bridge.MPJSCallBack;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.module.MPModule;
import com.sankuai.waimai.platform.WmPlatform;

import org.jetbrains.annotations.NotNull;

@Keep
public class WmASRModule extends MPModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "WmASR";
    /**
     * Values put under the "method" key of each payload sent to the script callback, one per kind
     * of recognition event.
     */
    public static final String ON_START = "onStart";
    public static final String ON_TEMP_RESULT = "onTempResult";
    public static final String ON_SUCCESS = "onSuccess";
    public static final String ON_FAILED = "onFailed";
    public static final String ON_OVER_TIME_CLOSE = "onOvertimeClose";
    public static final String ON_VOICE_DB_CHANGED = "onVoiceDBChanged";

    public static final String SETUP = "setup";
    public static final String RELEASE = "release";
    public static final String START_LISTENING = "startListening";
    public static final String IS_LISTENING = "isListening";
    public static final String STOP_LISTENING = "stopListening";


    /**
     * Values from the last setup call, all cleared by release. The environment handed to the
     * helper reads the app key and secret key when asked, and startListening reads the token at
     * each call.
     */
    public String mAppKey;
    public String mSecretKey;
    public String mAsrAudioToken;
    /**
     * Null until the first setup and again after release. Every other method checks it before use.
     */
    public AudioRecordHelper mAudioRecordHelper;

    public WmASRModule(MPContext machContext) {
        super(machContext);
        // When PatchProxy reports support for this call, the call is forwarded to
        // PatchProxy.accessDispatch. In the other methods the same check also skips the normal
        // body by returning early.
        if (PatchProxy.isSupport(new Object[]{machContext}, this, changeQuickRedirect, 12596075)) {
            PatchProxy.accessDispatch(new Object[]{machContext}, this, changeQuickRedirect, 12596075);
        }
    }


    /**
     * 设置语音识别参数
     */
    @JSMethod(methodName = SETUP)
    public void setup(String appKey, String secretKey, String asrAudioToken) {
        if (PatchProxy.isSupport(new Object[]{appKey, secretKey, asrAudioToken}, this, changeQuickRedirect, 13369627)) {
            PatchProxy.accessDispatch(new Object[]{appKey, secretKey, asrAudioToken}, this, changeQuickRedirect, 13369627);
            return;
        }
        Logger.log(TAG, "setup: " + appKey + " - asrToken: " + asrAudioToken);
        mAppKey = appKey;
        mSecretKey = secretKey;
        mAsrAudioToken = asrAudioToken;
        // The helper is created and initialised once, and again after release. Later setup calls
        // only replace the stored keys and token.
        if (mAudioRecordHelper == null) {
            Logger.log(TAG, "init AudioRecordHelper");
            mAudioRecordHelper = new AudioRecordHelper();
            // The environment returns the fields on each call instead of copying them, so a later
            // setup with new keys changes what the helper sees without re-initialising it.
            IAsrEnvironment asrEnvironment = new IAsrEnvironment() {
                @Override
                public int getAppId() {
                    // The app id and UUID come from global configuration and platform singletons,
                    // not from setup arguments.
                    return AppConfig.getInstance().getAppId();
                }

                @NotNull
                @Override
                public String getSecretKey() {
                    return mSecretKey;
                }

                @NotNull
                @Override
                public String getUUID() {
                    return WmPlatform.getInstance().getUuid();
                }

                @NotNull
                @Override
                public String getAppKey() {
                    return mAppKey;
                }
            };
            // Init runs only in this branch, once per helper instance, with the context of the
            // hosting container.
            mAudioRecordHelper.init(getMachContext().getContext(), asrEnvironment);
        }

    }

    @SuppressLint("MissingPermission")
    @JSMethod(methodName = START_LISTENING)
    public void startListening(final String sessionId, MPJSCallBack jsCallback) {
        if (PatchProxy.isSupport(new Object[]{sessionId, jsCallback}, this, changeQuickRedirect, 3509997)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, jsCallback}, this, changeQuickRedirect, 3509997);
            return;
        }
        Logger.log(TAG, "startListening");
        // Without a prior setup, or after release, the call is dropped and the callback never
        // receives any event.
        if (mAudioRecordHelper != null) {
            // AsrConfig keeps its defaults. Only the record config gets the token stored by setup,
            // so it is null if setup was given null.
            AsrConfig asrConfig = new AsrConfig();
            RecordConfig recordConfig = new RecordConfig();
            recordConfig.setPrivacySceneToken(mAsrAudioToken);
            // Each handler below copies sessionId into its payload so the script can match an
            // event to this startListening call. All events of one run go to this one callback.
            final MPJSCallBack callback = jsCallback;
            RecogCallback recogCallback = new RecogCallback() {
                /**
                 * 识别中间结果
                 */
                @Override
                public void tempResult(final @NotNull String audioId, final @NotNull RecogResult recogResult) {
                    // The payload is shaped like {method: onTempResult, data: {sessionId, result,
                    // index, time}}, carrying the text so far with its result index and speech
                    // time.
                    Logger.log(TAG, "tempResult " + recogResult.getText());
                    if (callback != null) {
                        MachMap param = new MachMap();
                        param.put("sessionId", sessionId);
                        param.put("result", recogResult.getText());
                        param.put("index", recogResult.getRes_index());
                        param.put("time", recogResult.getSpeech_time());
                        MachMap execInfo = new MachMap();
                        execInfo.put("method", ON_TEMP_RESULT);
                        execInfo.put("data", param);
                        safeInvoke(callback, execInfo);
                    }
                }

                /**
                 * 识别结果
                 */
                @Override
                public void success(@NotNull String audioId, @NotNull RecogResult recogResult) {
                    // Same data fields as tempResult, tagged onSuccess instead.
                    Logger.log(TAG, "success " + recogResult.getText());
                    if (callback != null) {
                        MachMap param = new MachMap();
                        param.put("sessionId", sessionId);
                        param.put("result", recogResult.getText());
                        param.put("index", recogResult.getRes_index());
                        param.put("time", recogResult.getSpeech_time());
                        MachMap execInfo = new MachMap();
                        execInfo.put("method", ON_SUCCESS);
                        execInfo.put("data", param);
                        safeInvoke(callback, execInfo);
                    }
                }

                /**
                 * 识别开始
                 */
                @Override
                public void start(String s) {
                    // The start payload carries the audioId passed in here, the same key
                    // onOvertimeClose uses.
                    Logger.log(TAG, "start " + s);
                    if (callback != null) {
                        MachMap param = new MachMap();
                        param.put("audioId", s);
                        param.put("sessionId", sessionId);
                        MachMap execInfo = new MachMap();
                        execInfo.put("method", ON_START);
                        execInfo.put("data", param);
                        safeInvoke(callback, execInfo);
                    }
                }

                @Override
                public void failed(@NotNull String s, int i, @NotNull String s1) {
                    // Only the numeric code and message reach the script. The first argument is
                    // logged but not forwarded.
                    Logger.log(TAG, "failed " + s + " code " + i + s1);
                    if (callback != null) {
                        MachMap param = new MachMap();
                        param.put("sessionId", sessionId);
                        param.put("code", i);
                        param.put("message", s1);
                        MachMap execInfo = new MachMap();
                        execInfo.put("method", ON_FAILED);
                        execInfo.put("data", param);
                        safeInvoke(callback, execInfo);

                    }
                }

                @Override
                public void onVoiceDBSize(double db) {
                    // Each volume update posts its own main-thread task carrying the db value.
                    Logger.log(TAG, "onVoiceDBSize: " + db);
                    if (callback != null) {
                        MachMap param = new MachMap();
                        param.put("sessionId", sessionId);
                        param.put("db", db);
                        MachMap execInfo = new MachMap();
                        execInfo.put("method", ON_VOICE_DB_CHANGED);
                        execInfo.put("data", param);
                        safeInvoke(callback, execInfo);
                    }
                }

                @Override
                public void onOvertimeClose(@NotNull String audioId) {
                    // Same keys as the start payload, tagged onOvertimeClose.
                    Logger.log(TAG, "onOvertimeClose " + audioId);
                    if (callback != null) {
                        MachMap param = new MachMap();
                        param.put("audioId", audioId);
                        param.put("sessionId", sessionId);
                        MachMap execInfo = new MachMap();
                        execInfo.put("method", ON_OVER_TIME_CLOSE);
                        execInfo.put("data", param);
                        safeInvoke(callback, execInfo);
                    }
                }
            };
            // The app key is read from the current field, and the context comes from the hosting
            // container as in setup.
            mAudioRecordHelper.startListening(getMachContext().getContext(), mAppKey, asrConfig, recordConfig, recogCallback);
        }
    }

    @JSMethod(methodName = STOP_LISTENING)
    public void stopListening() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16463741)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16463741);
            return;
        }
        Logger.log(TAG, "stopListening");
        // Before setup or after release this does nothing.
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopListening();
        }
    }

    @JSMethod(methodName = RELEASE)
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15946335)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15946335);
            return;
        }
        Logger.log(TAG, "release");
        // Destroying and nulling the helper makes the next setup build and init a fresh one. The
        // keys and token are cleared too, so startListening needs a new setup first.
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.destroy();
            mAudioRecordHelper = null;
        }
        mAppKey = null;
        mSecretKey = null;
        mAsrAudioToken = null;
    }

    @JSMethod(methodName = IS_LISTENING)
    public boolean isListening() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13998663)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13998663);
        }
        Logger.log(TAG, "isListening");
        // Returns false whenever no helper exists, otherwise the helper's own listening state.
        return mAudioRecordHelper != null && mAudioRecordHelper.isListening();
    }

    /**
     * Posts the invocation through MainThreadRunner so every callback.invoke runs on the main
     * thread, whichever thread reports the event. A null callback is ignored.
     */
    private void safeInvoke(MPJSCallBack callback, Object data) {
        if (PatchProxy.isSupport(new Object[]{callback, data}, this, changeQuickRedirect, 15355953)) {
            PatchProxy.accessDispatch(new Object[]{callback, data}, this, changeQuickRedirect, 15355953);
            return;
        }
        if (callback == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.invoke(data);
                }
            }
        };
        MainThreadRunner.post(runnable);
    }
}

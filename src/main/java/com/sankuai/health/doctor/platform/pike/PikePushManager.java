/*
 * Runs a push listener. register calls startPush, which builds pikeClient once, attaches an auth
 * listener and a message listener, calls S and then binds an account tag; unbindTag later removes
 * that tag. The shared state is pikeClient, filled by startPush, and boundTag, set by bindTag and
 * cleared by unbindTag. Each received message batch is only logged and then triggers
 * publishErrorEvent, which sends an empty JSON object under the name BusinessErrorEvent, so
 * message contents are not passed on.
 */
package com.sankuai.health.doctor.platform.pike;

import android.util.Log;

import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.d;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.LogUtils2;

import java.util.List;
import java.util.Map;

/**
 * 描述：pike 推送
 */
public class PikePushManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile PikePushManager instance;

    /**
     * Created lazily by startPush and reused afterwards; bindTag uses it without a null check, so
     * startPush must have run first or bindTag throws NullPointerException.
     */
    public d pikeClient;
    /**
     * Last tag sent by bindTag; null before the first bind and after unbindTag, and unbindTag only
     * acts while it is non-null.
     */
    public String boundTag;

    /**
     * Same volatile double-checked lazy singleton as PikeInitializer.getInstance.
     */
    public static PikePushManager getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1520490)) {
            return (PikePushManager) PatchProxy.accessDispatch(args, null, redirect, 1520490);
        }
        if (instance == null) {
            synchronized (PikePushManager.class) {
                if (instance == null) {
                    instance = new PikePushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 描述：绑定标签，格式为 02_02_01_账号ID
     */
    public final void bindTag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1588282)) {
            PatchProxy.accessDispatch(args, this, redirect, 1588282);
            return;
        }
        // Joins three fixed parts and the current account id, e.g. accountId 12345 gives
        // 02_02_01_12345; the field is set before the async call, so a later unbindTag targets
        // this tag even if binding fails.
        boundTag = String.format("%s_%s_%s_%s", "02", "02", "01", AccountManager.getInstance().getAccountInfo().accountId);
        LogUtils2.logInfo("PikePushManager", "bindTag" + boundTag);

        // Both outcomes of the async bind are only logged, so a failure leaves boundTag set and
        // nothing here retries it.
        pikeClient.E(boundTag, new com.dianping.sdk.pike.a() {

            @Override
            public void onFailed(int code, String msg) {
                LogUtils2.logInfo("PikePushManager", "bindTag onFailed code: " + code + " msg: " + msg);
            }

            @Override
            public void onSuccess(String result) {
                Log.d("PikePushManager", "bindTag onSuccess");
            }
        });
    }

    public void register() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4129008)) {
            PatchProxy.accessDispatch(args, this, redirect, 4129008);
            return;
        }
        // Any Exception from startPush, including one from bindTag, is caught and only its message
        // is logged, so the caller is not told that starting failed.
        try {
            startPush();
        } catch (Exception e) {
            LogUtils2.logInfo("PikePushManager", "registerHealthPikePush fail: " + e.getMessage());
        }

    }

    /**
     * 消息回调
     */
    public final void publishErrorEvent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10390862)) {
            PatchProxy.accessDispatch(args, this, redirect, 10390862);
            return;
        }
        try {
            // The payload stays empty; only the event name and the source string differ between
            // events, and a failing publish is logged, not rethrown.
            JsonObject jsonObject = new JsonObject();
            Log.d("PikePushManager", "publish message: ");
            com.meituan.msi.d.c("BusinessErrorEvent", "Pike", jsonObject, false);
        } catch (Exception e) {
            LogUtils2.logInfo("PikePushManager", "publish message fail: " + e.getMessage());
        }
    }

    public final void startPush() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11178298)) {
            PatchProxy.accessDispatch(args, this, redirect, 11178298);
            return;
        }
        // The setup block runs only while pikeClient is null; later calls skip straight to
        // bindTag, which recomputes the tag from the account id current at that time.
        if (pikeClient == null) {
            // Config is built from the fixed string and the uuid returned by CommonParams.getUuid.
            PikeConfig config = new PikeConfig.a().c("health_fault_notice").a(CommonParams.getUuid()).b();

            pikeClient = d.a0(AppNavigator.getContext(), config);

            // Auth callbacks only log; the map passed on success is ignored.
            pikeClient.R(new com.dianping.sdk.pike.auth.b() {

                @Override // com.dianping.sdk.pike.auth.b
                public void a(int code, String msg) {
                    LogUtils2.logInfo("PikePushManager", "onAuthFail: " + code + " msg: " + msg);
                }

                @Override // com.dianping.sdk.pike.auth.b
                public void b(Map<String, String> map) {
                    LogUtils2.logInfo("PikePushManager", "onAuthSuccess");
                }
            });

            // Both listeners are attached before the S call below.
            pikeClient.b0(new com.dianping.sdk.pike.message.b() {

                @Override // com.dianping.sdk.pike.message.b
                public void c(List<com.dianping.sdk.pike.message.e> list) {
                    // The batch is logged via toString and then dropped; publishErrorEvent
                    // receives nothing from it.
                    LogUtils2.logInfo("PikePushManager", "receive message: " + list.toString());
                    PikePushManager.onMessageReceived(PikePushManager.this);
                }
            });

            pikeClient.S();
            LogUtils2.logInfo("PikePushManager", "start HealthPikePush");
        }
        // Runs on every startPush call, including repeated ones after the client already exists.
        bindTag();
    }

    public void unbindTag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4729524)) {
            PatchProxy.accessDispatch(args, this, redirect, 4729524);
            return;
        }
        // Does nothing if startPush never ran or no tag is bound; boundTag is cleared right after
        // the request is sent, without waiting for the result, so a failed unbind is not retried
        // and a second call is a no-op.
        if (pikeClient != null && boundTag != null) {
            pikeClient.W(boundTag, new com.dianping.sdk.pike.a() {

                @Override // com.dianping.sdk.pike.a
                public void onFailed(int code, String msg) {
                    LogUtils2.logInfo("PikePushManager", "unbindTag onFailed code: " + code + " msg: " + msg);
                }

                @Override // com.dianping.sdk.pike.a
                public void onSuccess(String result) {
                    Log.d("PikePushManager", "unbindTag onSuccess");
                }
            });

            boundTag = null;
        }
    }

    /**
     * Static hop the anonymous message listener uses to reach publishErrorEvent; a null manager
     * throws NullPointerException.
     */
    public static void onMessageReceived(PikePushManager manager) {
        manager.publishErrorEvent();
    }
}

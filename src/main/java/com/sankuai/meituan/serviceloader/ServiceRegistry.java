/*
 * Keeps a static registry that maps the fully qualified name of an interface or base class to a
 * table of lookup keys and implementation class names, and builds service instances from it. Every
 * public method first asks PatchProxy whether a redirect is registered for its numeric id; if so,
 * it hands the call over and skips its own body. initialize fills providerMap and loadedClassMarks
 * once under the class lock and puts in empty maps if loading fails. findProviders and
 * snapshotProviders call it before reading, so callers need not call init first. init also records
 * an error listener and the application context, and that context decides which class loader
 * creates instances.
 */
package com.sankuai.meituan.serviceloader;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 注册服务提供者，供ServiceLoader使用
 */
@SuppressWarnings("unused")
public class ServiceRegistry {

    /**
     * Redirect holder passed with each method's own id to every PatchProxy.isSupport and
     * accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only as the last step of initialize, after both map fields are non-null, and never reset
     * in this class. A thread that reads true through this volatile field also sees both map
     * references assigned.
     */
    public static volatile boolean initialized;

    /**
     * Outer key is an interface or base class name; the inner map goes from a lookup key to an
     * implementation class name. It is null until initialize runs. Afterwards it holds either the
     * HashMap built by loadProviderMap, which is partly filled if that method threw midway, or an
     * immutable empty map.
     */
    public static volatile Map<String, Map<String, String>> providerMap;

    /**
     * Implementation class names mapped to a marker value. loadClassMarks stores Void.class for
     * every entry, so only whether a name is present carries information. It becomes an immutable
     * empty map when loading fails before loadClassMarks assigns it.
     */
    public static volatile Map<String, Object> loadedClassMarks;

    /**
     * Only its class loader is used, through getClassLoader. It stays null until saveAppContext
     * receives a context whose getApplicationContext is non-null.
     */
    public static Context appContext;

    /**
     * Read by reportError; while it is null, reported errors are dropped. init only ever
     * overwrites it with a non-null listener.
     */
    public static ErrorListener errorListener;

    /**
     * Synchronized on the class, so concurrent first callers wait until the tables are fully
     * built, and later callers leave at the initialized check without rebuilding anything.
     */
    public static synchronized void initialize() {

        // When a redirect exists for this id, none of the loading below runs and initialized is
        // not set here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8903988)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8903988);
            return;
        }

        // Later calls return here, so the tables are built at most once through this path.
        if (initialized) {
            return;
        }
        // Both loaders share one try. If loadProviderMap throws, loadClassMarks is never called,
        // and providerMap keeps the entries put before the failure because the field is assigned
        // before the map is filled.
        try {
            loadProviderMap();
            loadClassMarks();
        } catch (Throwable e) {
            // The original throwable is kept as the cause. Initialization still completes below,
            // so a load failure never reaches the caller unless the listener itself throws.
            reportError(new RuntimeException("ServiceLoader fail to load meta info.", e));
        }
        // These fallbacks ensure both fields are non-null once initialized is true, which lets
        // findProviders call providerMap.get without a null check. Collections.emptyMap is
        // immutable, so nothing can be added to it later.
        if (providerMap == null) {
            providerMap = Collections.emptyMap();
        }
        if (loadedClassMarks == null) {
            loadedClassMarks = Collections.emptyMap();
        }
        // Set even after a failed load, so the hard-coded tables are not retried on later calls.
        initialized = true;
    }

    /**
     * A plain volatile read that never triggers loading. It returns false until some call has run
     * initialize to the end.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the table registered for className. A null or empty name returns the whole inner
     * map, and that map is the registry's own HashMap rather than a copy, so a caller's changes to
     * it change the registry. Any other name returns a one-entry map, or an empty map when the key
     * is absent. Example with IMRNPackageBuilder's name: name "rocks-page" gives
     * {rocks-page=RocksPackageBuilder}, name null gives all three builders, and name "x" gives an
     * empty map.
     */
    public static Map<String, String> findProviders(String className, String name) {

        if (PatchProxy.isSupport(new Object[]{className, name}, null, changeQuickRedirect, 2082707)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{className, name}, null, changeQuickRedirect, 2082707);
        }

        // After this returns, providerMap is non-null, which is what the inspection suppression
        // below relies on. A null className finds no entry, because both HashMap.get and the empty
        // map return null for it, so the result is an empty map.
        initialize();
        //noinspection ConstantConditions
        Map<String, String> map = providerMap.get(className);
        // An unknown interface and an interface with an empty table give the same immutable empty
        // map.
        if (map == null || map.isEmpty()) {
            return Collections.emptyMap();
        }
        // TextUtils.isEmpty treats null and "" alike, so both mean "every key".
        if (TextUtils.isEmpty(name)) {
            return map;
        }
        String className2 = map.get(name);
        // A key registered with an empty class name counts as not registered.
        if (TextUtils.isEmpty(className2)) {
            return Collections.emptyMap();
        }
        // An immutable map holding exactly the requested pair, so callers cannot reach the rest of
        // the table through it.
        return Collections.singletonMap(name, className2);
    }
    /**
     * Stores the listener and the application context, then starts loading. The listener is stored
     * first, so errors from the first load reach it only when this call is the one that performs
     * that load. If another method already ran initialize, earlier load errors were reported to
     * whatever listener was set at that time.
     */
    public static void init(Context context, ErrorListener errorListener) {

        if (PatchProxy.isSupport(new Object[]{context, errorListener}, null, changeQuickRedirect, 4803324)) {
            PatchProxy.accessDispatch(new Object[]{context, errorListener}, null, changeQuickRedirect, 4803324);
            return;
        }

        // Passing null keeps any listener set earlier instead of clearing it.
        if (errorListener != null) {
            ServiceRegistry.errorListener = errorListener;
        }
        // initialize does not read the context. It is saved for later getClassLoader calls, which
        // otherwise fall back to this class's own loader.
        saveAppContext(context);
        // init just trigger initialize();
        initialize();
    }

    /**
     * 创建baseClass的所有已注册实现（可按name过滤），并传入给定参数
     */
    @Deprecated
    public static <T> List<T> loadServicesWithArgs(Class<T> baseClass, String name, Object... args) {

        if (PatchProxy.isSupport(new Object[]{baseClass, name, args}, null, changeQuickRedirect, 4950916)) {
            return (List<T>) PatchProxy.accessDispatch(new Object[]{baseClass, name, args}, null, changeQuickRedirect, 4950916);
        }

        // A null base class yields an immutable empty list rather than an exception.
        if (baseClass == null) {
            return Collections.emptyList();
        }
        // Class.getName gives the binary name, so a nested interface only matches when it is
        // registered under its name with '$'. The name filter follows findProviders: null or empty
        // means every registered key.
        Map<String, String> map = findProviders(baseClass.getName(), name);
        if (map.isEmpty()) {
            return Collections.emptyList();
        }

        // Sized to the number of matched providers. The list ends up shorter when entries are
        // skipped below.
        List<T> result = new ArrayList<>(map.size());
        // Resolved once for every instance in this call: the application context's loader after
        // init, otherwise ServiceRegistry's own loader.
        final ClassLoader loader = getClassLoader();
        // HashMap iteration order is not insertion order, so the result order does not follow the
        // order the entries were registered in loadProviderMap.
        for (Map.Entry<String, String> entry: map.entrySet()) {
            String classname = entry.getValue();
            // Skips keys whose class name is empty, without reporting them.
            if (TextUtils.isEmpty(classname))
                continue;
            // Because of erasure, the cast to T is unchecked. A registered class that does not
            // implement baseClass is not caught here, and the error only shows up where the caller
            // uses the element. args is passed through unchanged.
            T object = (T) ServiceInstantiator.newInstance(loader, classname, args);
            // A null instance is reported with its key and class name and then skipped, so one
            // provider that cannot be built does not stop the others.
            if (object == null) {
                reportError(new Exception("serviceloader fail to create instance for key=" + entry.getKey() + " className=" + classname));
                continue;
            }
            result.add(object);
        }
        // A mutable ArrayList that belongs to the caller, unlike the immutable empty lists
        // returned on the early paths.
        return result;
    }

    /**
     * Same lookup and creation as loadServicesWithArgs, with no constructor arguments.
     */
    public static <T> List<T> loadServices(Class<T> baseClass, String name) {

        if (PatchProxy.isSupport(new Object[]{baseClass, name}, null, changeQuickRedirect, 1588820)) {
            return (List<T>) PatchProxy.accessDispatch(new Object[]{baseClass, name}, null, changeQuickRedirect, 1588820);
        }

        // The (Object[]) cast makes the varargs array itself null. Without it, the call would pass
        // a one-element array holding null.
        return loadServicesWithArgs(baseClass, name, (Object[]) null);
    }

    /**
     * Called from initialize when loading fails and from loadServicesWithArgs when an instance
     * cannot be created. An exception thrown by onError is not caught here and reaches whoever
     * called reportError.
     */
    public static void reportError(Throwable e) {

        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 11012617)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 11012617);
            return;
        }

        // The listener runs synchronously on the thread that hit the error. With no listener set,
        // the throwable is dropped.
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    /**
     * Returns a two-level copy of the registry. The outer and inner maps are new HashMaps and only
     * the strings are shared, so the caller can change the result without touching providerMap.
     */
    public static Map<String, Map<String, String>> snapshotProviders() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5693302)) {
            return (Map<String, Map<String, String>>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5693302);
        }

        // Triggers loading first, so the snapshot never sees the null state that exists before
        // initialize.
        initialize();
        Map<String, Map<String, String>> result = new HashMap<>();
        // After initialize the field is non-null, so this mostly guards the empty case, where the
        // result is an empty mutable HashMap.
        if (providerMap != null && !providerMap.isEmpty()) {
            Iterator<Map.Entry<String, Map<String, String>>> it = providerMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Map<String, String>> entry = it.next();
                Map<String, String> subMap = new HashMap<>();
                // A null inner table is copied as an empty map, so every key in the result has a
                // non-null value.
                if (entry.getValue() != null) {
                    subMap.putAll(entry.getValue());
                }
                result.put(entry.getKey(), subMap);
            }
        }
        // Later registrations are not reflected in this copy; call again for current contents.
        return result;
    }

    /**
     * Keeps the application context rather than the context passed in, so a short-lived context
     * such as an Activity is not held by this static field.
     */
    public static void saveAppContext(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3164752)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3164752);
            return;
        }

        // A null context, or one whose application context is null, leaves any earlier saved value
        // in place.
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Chooses the loader that loadServicesWithArgs uses to create instances by class name.
     */
    public static ClassLoader getClassLoader() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4426100)) {
            return (ClassLoader) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4426100);
        }

        // Before any context is saved, this returns ServiceRegistry's own loader. After init with
        // an Activity, it returns that Activity's application context's loader.
        return appContext == null ? ServiceRegistry.class.getClassLoader() : appContext.getClassLoader();
    }

    // 接口类名 -> (key -> 实现类名)
    public static void loadProviderMap() {
        // A fresh outer map is assigned before any entries are added, so calling this again
        // discards every earlier registration. The constructor argument is only an initial
        // capacity and does not limit how many entries the map can hold.
        providerMap = new HashMap<>(42);
        // Reused for each interface. Every block creates a new HashMap before its puts, so no two
        // interfaces share a table.
        Map<String, String> map;
        map = new HashMap<>(2);
        map.put("common_mapi_service_provider", "com.sankuai.network.MTMapiServiceProviderImpl");
        // For example, findProviders with IMapiServiceProvider's name and key
        // "common_mapi_service_provider" returns a single entry naming MTMapiServiceProviderImpl.
        providerMap.put("com.dianping.mapi.msi.IMapiServiceProvider", map);
        // The BaseJsHandler table, whose keys are strings such as "MRN.closePage" and
        // "dxsdk.init". Within one inner map, a repeated put of the same key keeps only the last
        // class name.
        map = new HashMap<>(121);
        map.put("MRN.callNativeModules", "com.meituan.android.mrn.knb.CallNativeModuleJsHandler");
        map.put("MRN.closePage", "com.meituan.android.mrn.module.jshandler.pageRouter.PageCloseJsHandler");
        map.put("MRN.currentSNTPTimeInterval", "com.meituan.android.mrn.module.jshandler.SNTPTimeJsHandler");
        map.put("MRN.getABStrategy", "com.meituan.android.mrn.module.jshandler.ABTestStrategyJsHandler");
        map.put("MRN.getBundleInfo", "com.meituan.android.mrn.module.jshandler.MRNInfoJsHandler");
        map.put("MRN.listContainers", "com.meituan.android.mrn.module.jshandler.pageRouter.ListContainersHandler");
        map.put("MRN.lxTrack", "com.meituan.android.mrn.module.jshandler.StatisticsJsHandler");
        map.put("MRN.mapi", "com.meituan.android.mrn.module.jshandler.MapiRequestJsHandler");
        map.put("MRN.openPage", "com.meituan.android.mrn.module.jshandler.pageRouter.OpenUrlWithResultCustomHandler");
        map.put("MRN.preLoadByPageURL", "com.meituan.android.mrn.module.jshandler.MRNDeepPreLoadJsHandler");
        map.put("MRN.registerHorn", "com.meituan.android.mrn.module.jshandler.RegisterHornJsHandler");
        map.put("MRN.request", "com.meituan.android.mrn.module.jshandler.RequestJSHandler");
        map.put("MRN.switchPage", "com.meituan.android.mrn.module.jshandler.pageRouter.SwitchPageJsHandler");
        map.put("doctor.switchSpeaker", "com.sankuai.health.doctor.knb.DrugSwitchSpeakerHandler");
        map.put("doctor.updateHostApp", "com.sankuai.health.doctor.knb.UpdateHostAppHandler");
        map.put("dxsdk.addDownload", "com.sankuai.xm.integration.knb.handler.AddDownloadJsHandler");
        map.put("dxsdk.cancelMessage", "com.sankuai.xm.integration.knb.handler.CancelMessageJsHandler");
        map.put("dxsdk.cleanSessions", "com.sankuai.xm.integration.knb.handler.CleanSessionsJsHandler");
        map.put("dxsdk.deleteLocalMessage", "com.sankuai.xm.integration.knb.handler.DeleteLocalMsgJsHandler");
        map.put("dxsdk.deleteSession", "com.sankuai.xm.integration.knb.handler.DeleteSessionJsHandler");
        map.put("dxsdk.enterSession", "com.sankuai.xm.integration.knb.handler.JoinSessionJsHandler");
        map.put("dxsdk.getGroupMembers", "com.sankuai.xm.integration.knb.handler.GetGroupMembersJsHandler");
        map.put("dxsdk.getGroupPermission", "com.sankuai.xm.integration.knb.handler.GetGroupPermissionJsHandler");
        map.put("dxsdk.getMessageByUUID", "com.sankuai.xm.integration.knb.handler.GetMessageByUUIDJsHandler");
        map.put("dxsdk.getMessages", "com.sankuai.xm.integration.knb.handler.GetMessagesJsHandler");
        map.put("dxsdk.getMyDXUid", "com.sankuai.xm.integration.knb.handler.GetMyUidJsHandler");
        map.put("dxsdk.getSession", "com.sankuai.xm.integration.knb.handler.GetSessionJsHandler");
        map.put("dxsdk.getSessionList", "com.sankuai.xm.integration.knb.handler.GetSessionsJsHandler");
        map.put("dxsdk.getSessionListUnreadCount", "com.sankuai.xm.integration.knb.handler.GetUnreadCountJsHandler");
        map.put("dxsdk.getSpecialTags", "com.sankuai.xm.integration.knb.handler.GetSessionByTagJsHandler");
        map.put("dxsdk.getVcard", "com.sankuai.xm.integration.knb.handler.GetVCardJsHandler");
        map.put("dxsdk.getVcards", "com.sankuai.xm.integration.knb.handler.GetVCardsJsHandler");
        map.put("dxsdk.init", "com.sankuai.xm.integration.knb.handler.IMInitJsHandler");
        map.put("dxsdk.insertLocalMessage", "com.sankuai.xm.integration.knb.handler.InsertLocalMsgJsHandler");
        map.put("dxsdk.isDXSDKLogin", "com.sankuai.xm.integration.knb.handler.IsLoginJsHandler");
        map.put("dxsdk.isSupportGroupOpposite", "com.sankuai.xm.integration.knb.handler.SupportGroupOppositeJsHandler");
        map.put("dxsdk.isSupportPersonOpposite", "com.sankuai.xm.integration.knb.handler.SupportPersonOppositeJsHandler");
        map.put("dxsdk.isSupportPubOpposite", "com.sankuai.xm.integration.knb.handler.SupportPubOppositeJsHandler");
        map.put("dxsdk.leaveSession", "com.sankuai.xm.integration.knb.handler.LeaveSessionJsHandler");
        map.put("dxsdk.loginCancel", "com.sankuai.xm.integration.knb.handler.CancelLoginJsHandler");
        map.put("dxsdk.loginPassport", "com.sankuai.xm.integration.knb.handler.LoginByPassportJsHandler");
        map.put("dxsdk.loginUid", "com.sankuai.xm.integration.knb.handler.LoginByUidJsHandler");
        map.put("dxsdk.logout", "com.sankuai.xm.integration.knb.handler.LogoffJsHandler");
        map.put("dxsdk.openDXSDKEvent", "com.sankuai.xm.integration.knb.handler.OpenDXSDKEventJsHandler");
        map.put("dxsdk.playVoice", "com.sankuai.xm.integration.knb.handler.PlayVoiceJsHandler");
        map.put("dxsdk.queryGroupOpposite", "com.sankuai.xm.integration.knb.handler.QueryGroupOppositeJsHandler");
        map.put("dxsdk.queryMsgAddition", "com.sankuai.xm.integration.knb.handler.QueryMsgAdditionJsHandler");
        map.put("dxsdk.queryPersonOpposite", "com.sankuai.xm.integration.knb.handler.QueryPersonOppositeJsHandler");
        map.put("dxsdk.queryPubOpposite", "com.sankuai.xm.integration.knb.handler.QueryPubOppositeJsHandler");
        map.put("dxsdk.readSession", "com.sankuai.xm.integration.knb.handler.ReadSessionJsHandler");
        map.put("dxsdk.recordAmplitude", "com.sankuai.xm.integration.knb.handler.GetAudioAmplitudeJsHandler");
        map.put("dxsdk.recordDuration", "com.sankuai.xm.integration.knb.handler.AudioMaxDurationJsHandler");
        map.put("dxsdk.registerDXSDKEvent", "com.sankuai.xm.integration.knb.handler.RegisterEventJsHandler");
        map.put("dxsdk.resendMessage", "com.sankuai.xm.integration.knb.handler.ResendMessageJsHandler");
        map.put("dxsdk.sendGroupOpposite", "com.sankuai.xm.integration.knb.handler.SendGroupOppositeJsHandler");
        map.put("dxsdk.sendMessage", "com.sankuai.xm.integration.knb.handler.SendMessageJsHandler");
        map.put("dxsdk.sendPersonOpposite", "com.sankuai.xm.integration.knb.handler.SendPersonOppositeJsHandler");
        map.put("dxsdk.sendPubOpposite", "com.sankuai.xm.integration.knb.handler.SendPubOppositeJsHandler");
        map.put("dxsdk.setAllowBackgroundLogin", "com.sankuai.xm.integration.knb.handler.AllowBackgroundLoginJsHandler");
        map.put("dxsdk.startAudioRecord", "com.sankuai.xm.integration.knb.handler.StartRecordVoiceJsHandler");
        map.put("dxsdk.stopAudioRecord", "com.sankuai.xm.integration.knb.handler.StopRecordVoiceJsHandler");
        map.put("dxsdk.stopPlayVoice", "com.sankuai.xm.integration.knb.handler.StopPlayVoiceJsHandler");
        map.put("dxsdk.unregisterDXSDKEvent", "com.sankuai.xm.integration.knb.handler.UnregisterEventJsHandler");
        map.put("dxsdk.updateLocalMessage", "com.sankuai.xm.integration.knb.handler.UpdateLocalMsgJsHandler");
        map.put("dxsdk.uriToMediaPath", "com.sankuai.xm.integration.knb.handler.UriToMediaPath");
        map.put("getAccessibilityStatus", "com.dianping.titans.js.jshandler.GetAccessibilityStatusJsHandler");
        map.put("getOfflineBundle", "com.dianping.titans.offline.bridge.GetOfflineBundleJsHandler");
        map.put("location.getLocationFingerprint", "com.meituan.android.common.locate.util.LocationFingerprintJsHandler");
        map.put("location.getLocationFingerprintWithGzip", "com.meituan.android.common.locate.util.LocationFingerprintWithGzipJsHandler");
        map.put("meituan.changeUserWithDeleUser", "com.meituan.passport.changeuser.DeleteUserJSHandler");
        map.put("meituan.changeUserWithGetList", "com.meituan.passport.changeuser.GetUserListJSHandler");
        map.put("meituan.changeUserWithLogin", "com.meituan.passport.changeuser.UserLoginJSHandler");
        map.put("meituan.getUIConfig", "com.meituan.passport.jsbridge.UIConfigJSHandler");
        map.put("meituan.otherLoginType", "com.meituan.passport.otherlogintype.OtherTypeLoginJsHandler");
        map.put("meituan.updateUserInfo", "com.meituan.passport.jsbridge.UpdateUserInfo");
        map.put("meituan.uploadPortrait", "com.meituan.passport.jsbridge.uploadportrait.UploadPortraitJSHandler");
        map.put("mlive.liveNetFlowInfoReport", "com.sankuai.meituan.mtlive.core.jsbrige.LiveNetFlowInfoJsHandler");
        map.put("privacy.getHistories", "com.meituan.android.privacy.histories.PrivacyHistoriesJsHandler");
        map.put("speechAsr.endRecognize", "com.meituan.ai.speech.sdk.knb.JsStopRecogHandler");
        map.put("speechAsr.getSpeechSDKInfo", "com.meituan.ai.speech.sdk.knb.JsSDKInfoHandler");
        map.put("speechAsr.init", "com.meituan.ai.speech.sdk.knb.JsInitSpeechRecognizerHandler");
        map.put("speechAsr.startRecognize", "com.meituan.ai.speech.sdk.knb.JsStartRecogHandler");
        map.put("unregisterServiceWorker", "com.dianping.titans.offline.bridge.UnregisterServiceWorkerJsHandler");
        map.put("uuid.getoaid", "com.meituan.android.common.unionid.oneid.OaidJsHandler");
        map.put("yoda.getSensorData", "com.meituan.android.yoda.bridge.knb.GetSensorDataJsHandler");
        map.put("yoda.resizeDialogVerifySize", "com.meituan.android.yoda.bridge.knb.PopWindowResizeJsHandler");
        map.put("yoda.startPickSensorData", "com.meituan.android.yoda.bridge.knb.StartPickSensorDataJsHandler");
        map.put("yoda.stopPickSensorData", "com.meituan.android.yoda.bridge.knb.StopPickSensorDataJsHandler");
        map.put("yoda.useMobileNetRequest", "com.meituan.android.yoda.bridge.knb.UseMobileNetRequestJsHandler");
        map.put("yoda.yodaInfo", "com.meituan.android.yoda.bridge.knb.YodaInfoJsHandler");
        // loadServices(BaseJsHandler.class, "MRN.closePage") instantiates only PageCloseJsHandler,
        // while a null name instantiates every handler in this table.
        providerMap.put("com.dianping.titans.js.jshandler.BaseJsHandler", map);
        map = new HashMap<>(3);
        map.put("container", "com.meituan.android.mrn.monitor.MRNCIPSBusinessCleaner");
        map.put("logan", "com.dianping.networklog.LoganCIPSBusinessCleaner");
        // The key "logan" also appears in the IMsiApi table with another class. Keys are only
        // unique within one interface's table, so lookups always need the interface name.
        providerMap.put("com.meituan.android.cipstorage.CIPSBusinessCleaner", map);
        map = new HashMap<>(2);
        map.put("light_blue", "com.meituan.android.common.aidata.lightblue.LightBlueImpl");
        providerMap.put("com.meituan.android.common.aidata.lightblue.ILightBlue", map);
        map = new HashMap<>(2);
        map.put("ffp", "com.meituan.android.common.weaver.impl.utils.FFPTopPageImpl");
        providerMap.put("com.meituan.android.common.weaver.interfaces.ffp.IFFPTopPage", map);
        map = new HashMap<>(2);
        map.put("ConfigInit", "com.meituan.android.httpdns.business.ConfigInitImpl");
        providerMap.put("com.meituan.android.httpdns.IConfigInit", map);
        map = new HashMap<>(2);
        map.put("DnsListener", "com.meituan.android.httpdns.business.DefaultDnsListener");
        providerMap.put("com.meituan.android.httpdns.IDnsListener", map);
        map = new HashMap<>(2);
        map.put("imsdk_wm", "com.sankuai.waimai.imbase.init.IMSdkInitServiceImpl");
        providerMap.put("com.meituan.android.imsdk.service.IMSdkInitService", map);
        map = new HashMap<>(5);
        map.put("effect-view", "com.sankuai.waimai.irmo.render.mrn.MrnEffectViewPackageBuilder");
        map.put("reactX_rn_builder", "com.sankuai.wme.react.reactx.ReactXBuilder");
        map.put("rocks-page", "com.sankuai.waimai.rocks.rn.RocksPackageBuilder");
        // With a null name, loadServices for IMRNPackageBuilder builds all three registered
        // builders, in HashMap order.
        providerMap.put("com.meituan.android.mrn.IMRNPackageBuilder", map);
        map = new HashMap<>(2);
        map.put("mrn.babel.report", "com.meituan.android.mrn.services.MrnBabelReportService");
        providerMap.put("com.meituan.android.mrn.base.service.IMrnService", map);
        map = new HashMap<>(3);
        map.put("mrn_page_view_knb_provider", "com.meituan.android.mrn.knb.KNBPageViewProvider");
        map.put("mrn_page_view_mrn_provider", "com.meituan.android.mrn.component.MRNPageViewProvider");
        providerMap.put("com.meituan.android.mrn.component.pageview.IMRNPageViewProvider", map);
        map = new HashMap<>(7);
        map.put("aidata", "com.meituan.android.common.aidata.mrn.RNAIDataConfigProvider");
        map.put("mrn", "com.meituan.android.mrn.debug.DebugConfigProvider");
        map.put("rnstastics", "com.meituan.android.common.mrn.analytics.library.RNStasticsConfigProvider");
        map.put("sg_config", "com.sankuai.health.doctor.bridge.common.SGMRNCommonConfigProvider");
        map.put("waimai_config", "com.sankuai.waimai.reactnative.WMRNCommonConfigProvider");
        // Five config providers are registered here. findProviders with a null name returns this
        // whole table.
        providerMap.put("com.meituan.android.mrn.config.IMRNConfigProvider", map);
        map = new HashMap<>(2);
        map.put("mrn-debug", "com.meituan.android.mrn.debug.MRNDebugPanelPackage");
        providerMap.put("com.meituan.android.mrn.shell.MRNReactPackageInterface", map);
        map = new HashMap<>(106);
        map.put("CipherApi", "com.meituan.msi.api.cipher.CipherApi");
        map.put("FileSystemManager", "com.meituan.msi.api.file.FileApi");
        map.put("PageResult", "com.meituan.msi.api.result.PageResultApi");
        map.put("PathConvertApi", "com.meituan.msi.api.convert.PathConvertApi");
        map.put("Record", "com.meituan.msi.api.record.RecordApi");
        map.put("accelerometer", "com.meituan.msi.api.accelerometer.AccelerometerApi");
        map.put("accessibility", "com.meituan.msi.api.accessibility.AccessibilityApi");
        map.put("actionsheet", "com.meituan.msi.api.dialog.ActionSheetApi");
        map.put("addPhoneContact", "com.meituan.msi.api.contact.AddPhoneContactApi");
        map.put("addPinShortcutApi", "com.meituan.msi.api.shortcut.PinShortcutApi");
        map.put("address", "com.meituan.msi.api.address.ChooseAddress");
        map.put("alita", "com.meituan.msi.api.Alita.AlitaApi");
        map.put("audio", "com.meituan.msi.api.audio.AudioApi");
        map.put("audioDevice", "com.meituan.msi.api.audio.AudioDeviceChangeApi");
        map.put("authorize", "com.meituan.msi.api.authorize.AuthorizeApi");
        map.put("batterOptimizations", "com.meituan.msi.api.batteryinfo.BatteryOptimizationsApi");
        map.put("batteryinfo", "com.meituan.msi.api.batteryinfo.GetBatteryInfoApi");
        map.put("calendar", "com.meituan.msi.api.calendar.CalendarApi");
        map.put("canIUse", "com.meituan.msi.api.caniuse.CanIUseApi");
        map.put("captureScreen", "com.meituan.msi.api.capturescreen.CaptureScreenApi");
        map.put("chooseContact", "com.meituan.msi.api.contact.ChooseContactApi");
        map.put("cityPanel", "com.meituan.msi.api.city.PickCityApi");
        map.put("clipboard", "com.meituan.msi.api.clipboard.ClipboardApi");
        map.put("compass", "com.meituan.msi.api.compass.CompassApi");
        map.put("component_canvas", "com.meituan.msi.api.component.canvas.MsiCanvasViewApi");
        map.put("customSampling", "com.meituan.msi.api.report.CustomSamplingApi");
        map.put("devicemotion", "com.meituan.msi.api.devicemotion.DeviceMotionApi");
        map.put("doctor_floatWindow", "com.sankuai.health.doctor.bridge.msi.IFloatWindow");
        map.put("download_new", "com.sankuai.meituan.kernel.net.msi.DownloadApi");
        map.put("fingerprintData", "com.meituan.msi.api.fingerprint.DeviceFingerprintDataApi");
        map.put("gyroscope", "com.meituan.msi.api.gyroscope.GyroscopeApi");
        map.put("headSet", "com.meituan.msi.api.audio.HeadsetApi");
        map.put("hornApi", "com.meituan.msi.api.horn.HornApi");
        map.put("image", "com.meituan.msi.api.image.ImageApi");
        map.put("isAppsInstalled", "com.meituan.msi.api.appsinstalled.IsAppsInstalledApi");
        map.put("jumptolink", "com.meituan.msi.api.router.JumpToLink");
        map.put("location", "com.meituan.msi.api.location.LocationApi");
        map.put("logan", "com.meituan.msi.api.Logan.LoganAPI");
        map.put("logan.rtlAddLog", "com.dianping.networklog.msiapi.MSILoganApi");
        map.put("mapi_base_biz_adaptor", "com.dianping.mapi.msi.MsiMapiSendRequest");
        map.put("media", "com.meituan.msi.api.video.MediaAPI");
        map.put("modal", "com.meituan.msi.api.dialog.ModalApi");
        map.put("mrn_msi_preDownload", "com.meituan.android.mrn.module.msi.api.predownload.MSIPreDownloadApi");
        map.put("msi-keyboard", "com.meituan.msi.api.keyboard.KeyboardApi");
        map.put("msiSendSMS", "com.meituan.msi.api.sendmessage.SendSMSApi");
        map.put("msi_component_input", "com.meituan.msi.api.component.input.InputApi");
        map.put("msi_component_textArea", "com.meituan.msi.api.component.textaera.TextAreaApi");
        map.put("msi_getCityById", "com.meituan.msi.api.city.GetCityByIdApi");
        map.put("msi_getCityById_sync", "com.meituan.msi.api.city.GetCityByIdSyncApi");
        map.put("msi_picker", "com.meituan.msi.api.component.picker.PickerApi");
        map.put("msi_process", "com.meituan.msi.api.process.ProcessApi");
        map.put("msi_publish_sub_event", "com.meituan.msi.api.event.PublishSubApi");
        map.put("network", "com.meituan.msi.api.network.NetworkTypeApi");
        map.put("network.ip", "com.meituan.msi.api.network.GetLocalIPAddressAPI");
        map.put("network.status", "com.meituan.msi.api.network.GetNetworkStatusAPI");
        map.put("openwxminiprogram", "com.meituan.msi.api.router.OpenWxMiniProgram");
        map.put("phoneCall", "com.meituan.msi.api.phonecall.MakePhoneCallApi");
        map.put("report", "com.meituan.msi.api.report.ReportApi");
        map.put("reportMsi", "com.meituan.msi.api.report.ReportMSIMetricsApi");
        map.put("request_new", "com.sankuai.meituan.kernel.net.msi.RequestApi");
        map.put("schema", "com.meituan.msi.api.schema.OpenLinkApi");
        map.put("screen", "com.meituan.msi.api.screen.ScreenApi");
        map.put("setting", "com.meituan.msi.api.setting.SettingApi");
        map.put("sharedStorage", "com.meituan.msi.api.sharedstorage.SharedStorageApi");
        map.put("sound", "com.meituan.msi.api.audio.SoundApi");
        map.put("speech_asr", "com.meituan.ai.speech.asr.msi.ASRMsiExtendApi");
        map.put("statusBar", "com.meituan.msi.api.systemui.statusbar.StatusBarApi");
        map.put("storage", "com.meituan.msi.api.storage.StorageApi");
        map.put("systemInfo", "com.meituan.msi.api.systeminfo.SystemInfoApi");
        map.put("time", "com.meituan.msi.api.time.TimeApi");
        map.put("toast", "com.meituan.msi.api.toast.ToastApi");
        map.put("upload_new", "com.sankuai.meituan.kernel.net.msi.UploadApi");
        map.put("vibrate", "com.meituan.msi.api.vibrate.VibrateApi");
        map.put("video", "com.meituan.msi.api.video.VideoApi");
        map.put("webSocket_new", "com.sankuai.meituan.kernel.net.msi.WebSocketApi");
        map.put("wifi", "com.meituan.msi.api.wifi.WifiApi");
        map.put("wm_api_common", "com.sankuai.waimai.platform.net.msi.WMCommonMsiBridge");
        map.put("xm_msi_bridge", "com.sankuai.xm.im.bridge.msi.MSIBridge");
        map.put("yoda", "com.meituan.msi.yoda.YodaAPI");
        // The IMsiApi table. As with BaseJsHandler, a single key picks out one implementation
        // through findProviders.
        providerMap.put("com.meituan.msi.api.IMsiApi", map);
        map = new HashMap<>(5);
        map.put("MSICanvas", "com.meituan.msi.api.component.canvas.MsiNativeCanvas");
        map.put("MSIInput", "com.meituan.msi.api.component.input.Input");
        map.put("MSITextArea", "com.meituan.msi.api.component.textaera.TextArea");
        providerMap.put("com.meituan.msi.component.IMsiComponent", map);
        map = new HashMap<>(3);
        map.put("onScreenCapture", "com.meituan.msi.module.OnScreenCaptureEvent");
        map.put("onWindowChanged", "com.meituan.msi.module.OnWindowInfoChangedEvent");
        providerMap.put("com.meituan.msi.module.ApiModule", map);
        map = new HashMap<>(2);
        map.put("passport.check.logout.service", "com.meituan.passport.moduleinterface.CheckLogoutServiceProviderImpl");
        providerMap.put("com.meituan.passport.api.CheckLogoutServiceProvider", map);
        map = new HashMap<>(2);
        map.put("passport.status.debug", "com.meituan.passport.moduleinterface.PassportProviderImpl");
        providerMap.put("com.meituan.passport.api.IPassportProvider", map);
        map = new HashMap<>(2);
        map.put("passport.exchange.report", "com.meituan.passport.moduleinterface.ReportExChangeLoginImpl");
        providerMap.put("com.meituan.passport.api.ReportExChangeLoginProvider", map);
        map = new HashMap<>(3);
        map.put("mrn", "com.meituan.android.mrn.update.MRNPreDownload");
        map.put("titansx", "com.dianping.titans.offline.predownload.OfflinePreDownload");
        providerMap.put("com.sankuai.meituan.ipredownload.IPreDownload", map);
        map = new HashMap<>(2);
        map.put("ddd", "com.meituan.met.mercury.load.preload.DDLoaderPreload");
        providerMap.put("com.sankuai.meituan.ipredownload.IPreDownloadDDD", map);
        map = new HashMap<>(2);
        map.put("MtInitializer", "com.sankuai.waimai.platform.PlatformInitializer");
        providerMap.put("com.sankuai.waimai.foundation.core.init.AppInitializer", map);
        map = new HashMap<>(2);
        map.put("kernel", "com.sankuai.meituan.kernel.net.impl.INetFactoryImpl");
        providerMap.put("com.sankuai.meituan.kernel.net.INetFactory", map);
        map = new HashMap<>(2);
        map.put("skyeye", "com.sankuai.meituan.skyeye.library.core.SkyeyeMonitorImpl");
        providerMap.put("com.sankuai.meituan.skyeye.library.core.ISkyeyeMonitor", map);
        map = new HashMap<>(2);
        map.put("knb-web-bridge-delegate", "com.dianping.titans.js.jshandler.DelegateHandlerFactory");
        providerMap.put("com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate", map);
        map = new HashMap<>(34);
        map.put("countdown", "com.sankuai.waimai.mach.component.countdown.CountDownTagProcessor");
        map.put("embed", "com.sankuai.waimai.platform.mach.extension.nested.EmbedProcessor");
        map.put("embedv2", "com.sankuai.waimai.platform.mach.extension.nestedv2.EmbedProcessorV2");
        map.put("indicator", "com.sankuai.waimai.mach.component.indicator.IndicatorTagProcessor");
        map.put("infinite-canvas", "com.sankuai.waimai.irmo.canvas.mach.MachCanvasProcessor");
        map.put("irmo-effect", "com.sankuai.waimai.irmo.render.IrmoEffectTagProcessor");
        map.put("pouch-ad-swiper", "com.sankuai.waimai.pouch.mach.swiper.PouchSwiperTagProcessor");
        map.put("pouch-ad-tab", "com.sankuai.waimai.pouch.mach.tab.PouchTabTagProcessor");
        map.put("pouch-ad-text", "com.sankuai.waimai.pouch.mach.text.PouchTextProcessor");
        map.put("roo-image", "com.sankuai.waimai.platform.mach.rooimage.RooImageProcessor");
        map.put("scroller", "com.sankuai.waimai.mach.component.scroller.ScrollerTagProcessor");
        map.put("swiper", "com.sankuai.waimai.mach.component.swiper.SwiperTagProcessor");
        map.put("wm-animation-view", "com.sankuai.waimai.platform.mach.animation.AnimationViewProcessor");
        map.put("wm-cake-order-edit-text", "com.sankuai.waimai.platform.mach.order.CakeEditTextTagProcessor");
        map.put("wm-dynamic-tag", "com.sankuai.waimai.platform.mach.tag.DynamicTagProcessor");
        map.put("wm-effect", "com.sankuai.waimai.irmo.mach.effect.WmEffectTagProcessor");
        map.put("wm-lottie", "com.sankuai.waimai.platform.mach.lottieextend.LottieTagProcessor");
        map.put("wm-order-edit-text", "com.sankuai.waimai.platform.mach.order.EditTextTagProcessor");
        map.put("wm-order-rich-text", "com.sankuai.waimai.platform.mach.order.OrderRichTextProcessor");
        map.put("wm-order-rich-text-comp", "com.sankuai.waimai.platform.mach.order.OrderRichTextProcessorComp");
        map.put("wm-rating-bar", "com.sankuai.waimai.search.common.mach.component.WMRatingBarTagProcessor");
        map.put("wm-vap", "com.sankuai.waimai.irmo.mach.vap.VapTagProcessor");
        map.put("wm-video", "com.sankuai.waimai.platform.mach.videoextend.VideoTagProcessor");
        map.put("wm-video-player", "com.sankuai.waimai.irmo.mach.video.VideoPlayerTagProcessor");
        map.put("wm-webp-image", "com.sankuai.waimai.platform.mach.webpimage.WebpImageTagProcessor");
        // "wm-dynamic-tag" and "wm-video" are also keys in the MPComponent table below, where they
        // map to other classes, so the same key resolves differently per interface.
        providerMap.put("com.sankuai.waimai.mach.ITagProcessor", map);
        map = new HashMap<>(2);
        map.put("MTMachDiskManage", "com.sankuai.waimai.mach.disk_manager.MTMachDiskManager");
        providerMap.put("com.sankuai.waimai.mach.disk_manager.IMTMachDiskManager", map);
        map = new HashMap<>(11);
        map.put("infinite-effect", "com.sankuai.waimai.irmo.render.machpro.InfEffectMPComponent");
        map.put("input", "com.sankuai.waimai.platform.machpro.textarea.MPInputComponent");
        map.put("lottie", "com.sankuai.waimai.platform.machpro.component.lottie.MPLottieComponent");
        map.put("textarea", "com.sankuai.waimai.platform.machpro.textarea.MPTextAreaComponent");
        map.put("wm-activity-input", "com.sankuai.waimai.platform.machpro.input.WMActivityInputComponent");
        map.put("wm-asr-btn", "com.sankuai.waimai.ugc.intelligent.WMIntelligentVoiceComponent");
        map.put("wm-dynamic-tag", "com.sankuai.waimai.platform.machpro.component.tag.MPDynamicTagComponent");
        map.put("wm-video", "com.sankuai.waimai.platform.machpro.video.MPVideoComponent");
        // Eight MPComponent entries. Its "input" and "textarea" keys map to classes in the same
        // textarea package.
        providerMap.put("com.sankuai.waimai.machpro.component.MPComponent", map);
        map = new HashMap<>(10);
        map.put("MPPreRequestModule", "com.sankuai.waimai.platform.utils.machproPreload.MPPreRequestModule");
        map.put("StatusBar", "com.sankuai.waimai.platform.machpro.module.MPStatusBarModule");
        map.put("WMVideo", "com.sankuai.waimai.platform.machpro.video.MPVideoModule");
        map.put("WMStorage", "com.sankuai.waimai.platform.machpro.module.WMStorageModule");
        map.put("WMToast", "com.sankuai.waimai.platform.machpro.module.WMToastModule");
        map.put("WmASR", "com.sankuai.waimai.ugc.intelligent.WmASRModule");
        map.put("dovemon", "com.sankuai.waimai.platform.monitor.DoveMPModule");
        // Seven MPModule entries. Their keys mix capitalized names such as "WMToast" with
        // lower-case ones such as "dovemon", and lookups match them exactly as written.
        providerMap.put("com.sankuai.waimai.machpro.module.MPModule", map);
        map = new HashMap<>(2);
        map.put("pouch_dynamic_mach_event_handler", "com.sankuai.waimai.pouch.extension.handler.WMPouchDynamicMachEventHandler");
        providerMap.put("com.sankuai.waimai.pouch.extension.handler.WMPouchExtensionEventHandlerProtocol", map);
        map = new HashMap<>(2);
        map.put("pouch_base_opportunity_processor", "com.sankuai.waimai.pouch.extension.processor.WMPouchBaseOpportunityProcessor");
        providerMap.put("com.sankuai.waimai.pouch.extension.processor.WMPouchOpportunityProcessorProtocol", map);
        map = new HashMap<>(2);
        map.put("container-life-cycle", "com.sankuai.waimai.pouch.plugin.common.interact.WMPouchContainerLifeCyclePlugin");
        providerMap.put("com.sankuai.waimai.pouch.plugin.protocol.AbsWMPouchInteractPlugin", map);
        // The debug kit's tools, under the toolAlias keys of the debug panel's tool list.
        map = new HashMap<>(15);
        map.put("waimai_debug_app_info", "com.sankuai.meituan.takeoutnew.debug.kits.AppBasicInformationKit");
        map.put("waimai_debug_env", "com.sankuai.meituan.takeoutnew.debug.kits.SwitchEnvironmentKit");
        map.put("waimai_debug_qrcode_scan", "com.sankuai.meituan.takeoutnew.debug.kits.QRCodeScanKit");
        map.put("waimai_debug_mock_location", "com.sankuai.meituan.takeoutnew.debug.kits.PositionSimulationKit");
        map.put("waimai_debug_nslog", "com.sankuai.meituan.takeoutnew.debug.kits.LoganKit");
        map.put("waimai_debug_daxiang", "com.sankuai.meituan.takeoutnew.debug.kits.ShareToDaXiangKit");
        map.put("waimai_debug_toggle", "com.sankuai.meituan.takeoutnew.debug.kits.KitToggle");
        map.put("waimai_debug_appmock", "com.sankuai.meituan.takeoutnew.debug.kits.AppMockQRCodeScanKit");
        map.put("waimai_debug_mach", "com.sankuai.meituan.takeoutnew.debug.kits.MachKit");
        map.put("waimai_debug_mach_playground", "com.sankuai.meituan.takeoutnew.debug.kits.MachProKit");
        map.put("waimai_debug_alita", "com.sankuai.meituan.takeoutnew.debug.kits.AlitaKit");
        map.put("waimai_debug_knb", "com.sankuai.meituan.takeoutnew.debug.kits.WebViewKit");
        // The last table put into the registry. Each tool is found under its key through
        // findProviders with DevelopmentTool's name.
        providerMap.put("com.sankuai.meituan.takeoutnew.debug.core.DevelopmentTool", map);
    }


    // 实现类名 -> 标记值
    public static void loadClassMarks() {
        // Assigns a fresh map before filling it, so calling this again replaces earlier marks.
        // Each of the three names is also registered as an implementation in loadProviderMap,
        // under ILightBlue, INetFactory and IMTMachDiskManager.
        loadedClassMarks = new HashMap<>(5);
        // Void.class serves only as a non-null marker value, the same for every entry.
        loadedClassMarks.put("com.meituan.android.common.aidata.lightblue.LightBlueImpl", Void.class);
        loadedClassMarks.put("com.sankuai.meituan.kernel.net.impl.INetFactoryImpl", Void.class);
        loadedClassMarks.put("com.sankuai.waimai.mach.disk_manager.MTMachDiskManager", Void.class);
    }

    /**
     * Callback that receives errors which this class reports instead of throwing. It is installed
     * through init.
     */
    public interface ErrorListener {
        /**
         * Receives either a RuntimeException wrapping a load failure, with the original as its
         * cause, or an Exception naming the key and class name of a provider that produced no
         * instance.
         */
        void onError(Throwable t);
    }
}

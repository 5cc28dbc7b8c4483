/*
 * Turns a remote debugging panel on and off and, while it is on, pushes a snapshot of collected
 * debug data over the JS debugger's websocket about once a second. setRemoteDebugger stores the
 * flag and creates the shared DebuggerConnection held in the static connection field. It then
 * binds that connection to the websocket client and socket that the reflection helpers pull out of
 * the current container, and starts a scheduled executor that runs it. Each run re-reads the
 * socket, and when there is none it looks the client up again, so sending starts once a debugger
 * session exists. The static fields are process-wide state that the bridge module and the
 * connection read, and disabling clears most of them.
 */
package com.meituan.android.mrn.debug.websocket;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.JSDebuggerWebSocketClient;
import com.facebook.react.devsupport.WebsocketJavaScriptExecutor;
import com.facebook.react.devsupport.f;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.debug.DebugKitSwitch;
import com.meituan.android.mrn.debug.websocket.message.ModuleIdProvider;
import com.meituan.android.mrn.debug.websocket.message.ModuleInfoCollector;
import com.meituan.android.mrn.debug.websocket.message.SocketMessageQueue;
import com.meituan.android.mrn.debug.websocket.message.TimestampProvider;
import com.meituan.android.mrn.debug.websocket.model.DebugCallLog;
import com.meituan.android.mrn.engine.MRNEngineInstance;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.utils.ContainerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

public final class DebuggerBridgeManager {

  /**
   * When this is set and PatchProxy.isSupport accepts a call, most methods here return the
   * accessDispatch result and skip their own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Context of the engine named when a connection is first created; set by updateReactContext and
   * nulled when the debugger is disabled.
   */
  public static ReactContext reactContext;
  /**
   * Shared connection, created lazily by DebuggerConnection.getInstance and kept across a disable,
   * so re-enabling reuses the same object.
   */
  public static DebuggerConnection connection;
  /**
   * Created on the first setRemoteDebugger call, so isRemoteDebuggerEnabled reports false until
   * then.
   */
  public static CIPStorageCenter cipStorage;
  /**
   * Non-null only while the periodic send is scheduled; shut down and nulled on disable.
   */
  public static ScheduledExecutorService timerExecutor;

  /**
   * Walks from cls up through its superclasses and checks the declared fields of each, so a
   * private field inherited from a parent is found; Object's own fields are never searched.
   * Example: a field declared in B, the superclass of A, is found on the second pass when cls is
   * A. Throws NoSuchFieldException when no class in the chain declares str.
   */
  public static Field findField(String str, Class cls)
      throws NoSuchFieldException {
    Object[] objArr = {str, cls};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5072579)) {
      return (Field) PatchProxy
          .accessDispatch(objArr, null, changeQuickRedirect2, 5072579);
    }
    Class cls2 = cls;
    while (cls2 != Object.class) {
      for (Field field : cls2.getDeclaredFields()) {
        if (str.equals(field.getName())) {
          return field;
        }
      }
      cls2 = cls2.getSuperclass();
    }
    throw new NoSuchFieldException("Field " + str + " not found for class " + cls);
  }

  /**
   * Reads a field by name from obj's runtime class after lifting access checks. Any failure is
   * printed and turned into null, so a missing field and a field that holds null look the same to
   * callers; a null obj also yields null, because its NullPointerException is caught here.
   */
  public static Object getFieldValue(String str, Object obj) {
    Object[] objArr = {str, obj};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12644372)) {
      return PatchProxy
          .accessDispatch(objArr, null, changeQuickRedirect2, 12644372);
    }
    try {
      Field findField = findField(str, obj.getClass());
      findField.setAccessible(true);
      return findField.get(obj);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns null when there is no current container or when any link in the chain breaks: a
   * missing field gives null from getFieldValue, and a wrong cast or a null root view is caught as
   * a Throwable.
   */
  public static JSDebuggerWebSocketClient getWebSocketClient() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8462828)) {
      return (JSDebuggerWebSocketClient) PatchProxy
          .accessDispatch(objArr, null, changeQuickRedirect2, 8462828);
    }
    try {
      MRNContainer container = ContainerUtils.getCurrentContainer();
      if (container == null) {
        return null;
      }
      // Reaches the debugger's websocket client through the dev support manager's private fields
      return (JSDebuggerWebSocketClient) getFieldValue("mWebSocketClient",
          (WebsocketJavaScriptExecutor) getFieldValue("executor",
              (f) container.getReactRootView().getReactInstanceManager()
                  .getDevSupportManager()));
    } catch (Throwable th) {
      return null;
    }
  }

  /**
   * Defaults to false both when the key is absent and when setRemoteDebugger has not yet created
   * the storage.
   */
  public static boolean isRemoteDebuggerEnabled() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2547978)) {
      return (Boolean) PatchProxy
          .accessDispatch(objArr, null, changeQuickRedirect2, 2547978);
    }
    CIPStorageCenter cIPStorageCenter = cipStorage;
    if (cIPStorageCenter != null) {
      return cIPStorageCenter.getBoolean("mrn_remote_debugger_panel", false);
    }
    return false;
  }

  /**
   * A null client short-circuits to null. A null result makes run() fetch the client again and
   * skip sending on that tick.
   */
  public static WebSocket getWebSocket(JSDebuggerWebSocketClient jSDebuggerWebSocketClient) {
    Object[] objArr = {jSDebuggerWebSocketClient};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10757280)) {
      return (WebSocket) PatchProxy
          .accessDispatch(objArr, null, changeQuickRedirect2, 10757280);
    }
    if (jSDebuggerWebSocketClient == null) {
      return null;
    }
    try {
      return (WebSocket) getFieldValue("mWebSocket", jSDebuggerWebSocketClient);
    } catch (Throwable th) {
      return null;
    }
  }

  /**
   * Does nothing when DebugKitSwitch disables remote debugging. A second call while the executor
   * exists also does nothing, so repeated enables never schedule the task twice.
   */
  public static void startDebuggerTimer() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3392674)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3392674);
    } else if (canStartDebugger()) {
      // The executor is created only once. The connection runs at once and then every second, so a
      // socket that connects later is found and new call logs keep going out while enabled.
      if (timerExecutor == null) {
        // A single thread plus a fixed delay means timer runs never overlap each other.
        timerExecutor = Jarvis.newSingleThreadScheduledExecutor("mrn_debugger_timer");
        timerExecutor.scheduleWithFixedDelay(connection, 0, 1, TimeUnit.SECONDS);
      }
    }
  }

  /**
   * An empty name or an unknown engine leaves the previous context in place instead of clearing
   * it.
   */
  public static void updateReactContext(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14360552)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14360552);
    } else if (!TextUtils.isEmpty(str)) {
      MRNEngineInstance engineInstance = MRNEngineManager.getInstance().getEngineInstance(str);
      if (engineInstance != null) {
        reactContext = engineInstance.getReactInstanceManager().getCurrentReactContext();
      }
    }
  }

  /**
   * Persists z first, so the flag read by isRemoteDebuggerEnabled and the bridge module changes
   * before anything else happens. str only takes effect when no connection exists yet, because
   * updateReactContext is called only on that path; after a disable the connection is kept, so a
   * later enable leaves the context unset.
   */
  public static void setRemoteDebugger(boolean z, ReactApplicationContext reactApplicationContext, String str) {
    Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), reactApplicationContext, str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1592953)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1592953);
      return;
    }
    // Storage is built from the given application context on first use and kept for later calls.
    if (cipStorage == null) {
      cipStorage = com.facebook.react.common.f.c(reactApplicationContext);
    }
    cipStorage.setBoolean("mrn_remote_debugger_panel", z);
    if (z) {
      // getInstance also stores the new object through setConnection, so this assignment writes
      // the same value again.
      if (connection == null) {
        connection = DebuggerConnection.getInstance();
        updateReactContext(str);
      }
      // Either value may be null if no debugger session is open yet; run() keeps retrying the
      // lookup every second.
      JSDebuggerWebSocketClient webSocketClient = getWebSocketClient();
      connection.attach(webSocketClient, getWebSocket(webSocketClient));
      startDebuggerTimer();
      return;
    }
    // Disabling keeps the connection object but drops its client and socket. It also clears queued
    // messages and the stored context. The shut executor is dropped so a later enable starts anew.
    ScheduledExecutorService scheduledExecutorService = timerExecutor;
    // Under the default shutdown policy, periodic tasks are cancelled; a run already in progress
    // still finishes.
    if (scheduledExecutorService != null) {
      scheduledExecutorService.shutdown();
      timerExecutor = null;
    }
    DebuggerConnection debuggerConnection = connection;
    if (debuggerConnection != null) {
      debuggerConnection.disconnect();
    }
    // Clears the shared queue so messages gathered before the disable are not sent after the next
    // enable.
    SocketMessageQueue.getInstance().clear();
    reactContext = null;
  }

  /**
   * Returns its argument so it can be used inline; DebuggerConnection.getInstance calls it while
   * holding its lock.
   */
  public static DebuggerConnection setConnection(DebuggerConnection debuggerConnection) {
    connection = debuggerConnection;
    return debuggerConnection;
  }

  public static DebuggerConnection getConnection() {
    return connection;
  }

  /**
   * Only startDebuggerTimer checks this, so when it is false setRemoteDebugger still stores the
   * flag and attaches the client, but nothing is sent.
   */
  public static boolean canStartDebugger() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5684703)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5684703))
          .booleanValue();
    }
    return !DebugKitSwitch.isRemoteDebugDisabled();
  }

  /**
   * The timer task: it holds the current client and socket plus the collectors whose data it packs
   * into one DebugCallLog per run. attach and disconnect write its transport fields from the
   * caller's thread, and run() writes them on the timer thread.
   */
  public static class DebuggerConnection implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ModuleInfoCollector bundleInfo;
    public JSDebuggerWebSocketClient client;
    public SocketMessageQueue messageQueue;
    public ModuleIdProvider sessionInfo;
    public TimestampProvider systemInfo;
    public WebSocket webSocket;

    /**
     * bundleInfo is built only if a React context is reachable now; otherwise it stays null until
     * run() finds one. messageQueue is the process-wide queue that setRemoteDebugger clears on
     * disable.
     */
    public DebuggerConnection() {
      Object[] objArr = {};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6564181)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6564181);
        return;
      }
      this.sessionInfo = new ModuleIdProvider();
      this.systemInfo = new TimestampProvider();
      ReactContext context = findReactContext();
      if (context != null) {
        this.bundleInfo = new ModuleInfoCollector(context);
      }
      this.messageQueue = SocketMessageQueue.getInstance();
    }

    /**
     * Double-checked creation keyed on DebuggerBridgeManager.connection instead of a field of its
     * own, so after setConnection(null) the next call builds a fresh instance.
     */
    public static DebuggerConnection getInstance() {
      Object[] objArr = {};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8554311)) {
        return (DebuggerConnection) PatchProxy
            .accessDispatch(objArr, null, changeQuickRedirect2, 8554311);
      }
      if (DebuggerBridgeManager.getConnection() == null) {
        synchronized (DebuggerConnection.class) {
          if (DebuggerBridgeManager.getConnection() == null) {
            DebuggerBridgeManager.setConnection(new DebuggerConnection());
          }
        }
      }
      return DebuggerBridgeManager.getConnection();
    }

    /**
     * Forgets only the transport and keeps the collectors and queue, so a later attach can reuse
     * this object.
     */
    public void disconnect() {
      this.webSocket = null;
      this.client = null;
    }

    /**
     * Follows the current container to its root view and then to the instance manager, returning
     * null at the first missing link; each step is checked rather than relying on a caught
     * exception.
     */
    public ReactContext findReactContext() {
      Object[] objArr = {};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4999509)) {
        return (ReactContext) PatchProxy
            .accessDispatch(objArr, this, changeQuickRedirect2, 4999509);
      }
      MRNContainer container = ContainerUtils.getCurrentContainer();
      if (container == null) {
        return null;
      }
      ReactRootView rootView = container.getReactRootView();
      if (rootView == null) {
        return null;
      }
      ReactInstanceManager reactInstanceManager = rootView.getReactInstanceManager();
      if (reactInstanceManager != null) {
        return reactInstanceManager.getCurrentReactContext();
      }
      return null;
    }

    public void attach(JSDebuggerWebSocketClient jSDebuggerWebSocketClient, WebSocket webSocket2) {
      this.client = jSDebuggerWebSocketClient;
      this.webSocket = webSocket2;
    }

    @Override
    public void run() {
      Object[] objArr = {};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 294759)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 294759);
        return;
      }
      try {
        // Re-read each tick from the stored client, so the socket always matches what the client
        // currently holds.
        this.webSocket = DebuggerBridgeManager.getWebSocket(this.client);
        if (this.webSocket == null) {
          // The newly found client is used only on the next run, one second later; this tick sends
          // nothing.
          this.client = DebuggerBridgeManager.getWebSocketClient();
          return;
        }
        // Fills bundleInfo lazily on the first tick that finds a context; findReactContext is
        // called twice, so both calls must reach the container.
        if (this.bundleInfo == null && findReactContext() != null) {
          this.bundleInfo = new ModuleInfoCollector(findReactContext());
        }
        DebugCallLog debugCallLog = new DebugCallLog();
        DebugCallLog.DebugCallInfo debugCallInfo = new DebugCallLog.DebugCallInfo();
        String info = this.bundleInfo.getInfoString();
        String[] parts = info.split(",");
        debugCallLog.tag = "mrntest";
        // Example: info "12,34" gives "12" and "34"; info "12" gives "12" and "0"; empty info
        // gives "0" for both, because the isEmpty check runs before parts is used.
        debugCallInfo.firstValue = !TextUtils.isEmpty(info) && parts.length > 0 ? String.valueOf(parts[0]) : "0";
        debugCallInfo.secondValue = !TextUtils.isEmpty(info) && parts.length > 1 ? String.valueOf(parts[1]) : "0";
        debugCallInfo.moduleIds = this.sessionInfo.getModuleIds();
        debugCallInfo.timestamps = this.systemInfo.getTimestamps();
        debugCallInfo.messages = this.messageQueue.getMessages();
        debugCallLog.info = debugCallInfo;
        // The whole log goes out as its toString() text. Any exception from collecting or sending
        // is swallowed, and the next tick tries again.
        this.webSocket.send(debugCallLog.toString());
      } catch (Exception e) {
        // Sending debug info is best effort; failures are ignored
      }
    }
  }
}

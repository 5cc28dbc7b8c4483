/*
 * Registers one socket.io handler for each event name in a fixed table and routes every call to a
 * single SocketEventListener, tagged with that name. The map's keys are the names to bind. Its
 * values start null and are filled during bindTo, so after binding the map holds the handler
 * registered for each name.
 */
package com.sankuai.waimai.mach.assistant.socket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SocketEventBinder {

  public static ChangeQuickRedirect changeQuickRedirect;

  public Map<String, io.socket.emitter.Emitter.Listener> listeners;

  public SocketEventBinder() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13669465)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13669465);
      return;
    }
    // Listing a name here is what makes bindTo register it; fourteen names are listed, including
    // message and showApplicationLog, which onEvent in the client does not handle.
    listeners = new HashMap<>();
    listeners.put("message", null);
    listeners.put("updateBundle", null);
    listeners.put("showApplicationLog", null);
    listeners.put("connect_error", null);
    listeners.put("connect_timeout", null);
    listeners.put("connect", null);
    listeners.put("connecting", null);
    listeners.put("disconnect", null);
    listeners.put("error", null);
    listeners.put("reconnect", null);
    listeners.put("reconnect_attempt", null);
    listeners.put("reconnect_error", null);
    listeners.put("reconnect_failed", null);
    listeners.put("reconnecting", null);
  }

  public void bindTo(io.socket.client.Socket socket, final SocketEventListener listener) {
    if (PatchProxy.isSupport(new Object[]{socket, listener}, this, changeQuickRedirect,
        13781183)) {
      PatchProxy.accessDispatch(new Object[]{socket, listener}, this, changeQuickRedirect,
          13781183);
      return;
    }
    // Replacing the value of an existing key is not a structural change to a HashMap, so writing
    // into listeners inside this loop does not disturb the iteration.
    for (Map.Entry<String, io.socket.emitter.Emitter.Listener> item : listeners.entrySet()) {

      // 绑定 key 和变量
      final String name = item.getKey();

      // 创建 listener
      io.socket.emitter.Emitter.Listener callListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {
          listener.onEvent(name, args);
        }
      };

      // 保存 listener
      listeners.put(name, callListener);

      // 挂载到 socket
      socket.on(name, callListener);
    }
  }

}

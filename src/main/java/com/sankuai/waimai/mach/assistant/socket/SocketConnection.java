/*
 * Wraps a socket.io client socket limited to the websocket transport and configured from a
 * SocketConfig. The constructor creates the socket and binds the listener's handlers before
 * anything connects, so handlers are in place when the first lifecycle events fire. connect then
 * opens the socket. The ready flag records whether socket creation succeeded, and connect and emit
 * do nothing while it is false.
 */
package com.sankuai.waimai.mach.assistant.socket;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URISyntaxException;

public class SocketConnection {

  public static ChangeQuickRedirect changeQuickRedirect;

  public io.socket.client.Socket socket;

  public SocketEventBinder eventBinder;

  /**
   * True only after IO.socket returned without a URISyntaxException; together with a non-null
   * socket it gates connect and emit.
   */
  public boolean ready;

  public SocketEventListener listener;

  public SocketConnection(SocketEventListener listener, @NonNull SocketConfig config) {
    if (PatchProxy.isSupport(new Object[]{listener, config}, this, changeQuickRedirect,
        443438)) {
      PatchProxy.accessDispatch(new Object[]{listener, config}, this, changeQuickRedirect,
          443438);
      return;
    }
    socket = null;
    ready = false;
    io.socket.client.IO.Options options = new io.socket.client.IO.Options();
    options.transports = new String[]{"websocket"};
    options.query = config.getQuery();

    // An invalid host URL makes IO.socket throw; socket then stays null and ready false, so later
    // connect and emit calls are skipped.
    try {
      socket = io.socket.client.IO.socket(config.getHostUrl(), options);
      if (listener != null) {
        setListener(listener);
      }
      ready = true;
    } catch (URISyntaxException e) {
      e.printStackTrace();
      ready = false;
    }
  }

  public void connect() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11923954)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11923954);
      return;
    }
    if (isSocketReady()) {
      this.socket.connect();
    }
  }

  /**
   * The binder is created once and reused; each call registers one handler per known event name on
   * the socket, routing to the given listener.
   */
  public final void setListener(SocketEventListener listener) {
    if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect,
        14513494)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14513494);
      return;
    }
    this.listener = listener;
    if (this.eventBinder == null) {
      this.eventBinder = new SocketEventBinder();
    }
    this.eventBinder.bindTo(socket, listener);
  }

  /**
   * A null varargs array is dropped. Otherwise the arguments are forwarded as they are, so
   * emit(name, json) sends a single JSON argument.
   */
  public void emit(String name, Object... token) {
    if (PatchProxy.isSupport(new Object[]{name, token}, this, changeQuickRedirect,
        7250626)) {
      PatchProxy.accessDispatch(new Object[]{name, token}, this, changeQuickRedirect,
          7250626);
      return;
    }
    if (token == null) {
      return;
    }
    if (isSocketReady()) {
      this.socket.emit(name, token);
    }
  }

  public boolean isConnected() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5077043)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          5077043);
    }
    return this.socket.connected();
  }

  public final boolean isSocketReady() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8162675)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          8162675);
    }
    return this.socket != null && ready;
  }
}

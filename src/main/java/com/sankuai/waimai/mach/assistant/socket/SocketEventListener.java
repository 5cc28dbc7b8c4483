/*
 * Receives each bound socket event as its name plus the raw arguments.
 */
package com.sankuai.waimai.mach.assistant.socket;

public interface SocketEventListener {

  void onEvent(String name, Object... data);
}

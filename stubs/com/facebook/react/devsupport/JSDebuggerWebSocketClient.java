// Stand-in for React Native (com.facebook.react.devsupport): the websocket client of the remote JS debugger; its socket
// is kept in the private field the callers read by reflection.
package com.facebook.react.devsupport;

import okhttp3.WebSocket;

public class JSDebuggerWebSocketClient {
    private WebSocket mWebSocket;

    /** Takes the socket the client talks over once it is open. */
    public void onOpen(WebSocket webSocket) {
        this.mWebSocket = webSocket;
    }

    public void closeQuietly() {
        WebSocket socket = mWebSocket;
        mWebSocket = null;
        if (socket != null) {
            socket.close(1000, "End of session");
        }
    }
}

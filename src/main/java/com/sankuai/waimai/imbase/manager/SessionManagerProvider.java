/*
 * Holds one stateless SessionManager that answers synchronously, calling back on the caller's
 * thread with the IM client's session list.
 */
package com.sankuai.waimai.imbase.manager;

import com.sankuai.xm.im.IMClient;

/**
 * Gives the process-wide SessionManager, which reads the sessions the IM client holds.
 */
public class SessionManagerProvider {
    private static final SessionManager MANAGER = new SessionManager() {
        @Override
        public void loadAllSessions(SessionsCallback callback) {
            // A null callback makes loading a no-op, and the IM client is not touched.
            if (callback != null) {
                callback.onSessions(IMClient.x0().getAllSessions());
            }
        }
    };

    public static SessionManager getManager() {
        return MANAGER;
    }
}

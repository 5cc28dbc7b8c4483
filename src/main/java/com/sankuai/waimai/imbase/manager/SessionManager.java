/*
 * Hides how IM sessions are fetched and delivers them as a list through a callback instead of a
 * return value.
 */
package com.sankuai.waimai.imbase.manager;

import com.sankuai.xm.im.session.entry.Session;

import java.util.List;

/**
 * Loads the IM sessions of the signed-in user.
 */
public interface SessionManager {

    /** Hands every session to the callback, once. */
    void loadAllSessions(SessionsCallback callback);

    interface SessionsCallback {
        void onSessions(List<Session> sessions);
    }
}

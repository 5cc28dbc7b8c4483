/*
 * Callback contract for code that processes IM sessions one at a time.
 */
package com.sankuai.waimai.imbase.listener;

import com.sankuai.xm.im.session.entry.Session;

/**
 * Handles the IM sessions of one channel (see ListenerRegistry).
 */
public interface SessionListener {
    void handleSession(Session session);
}

// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.im.session.entry): one chat session.
package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.SessionId;

public class Session {
    private SessionId sessionId;

    public SessionId getSessionId() {
        return sessionId;
    }
}

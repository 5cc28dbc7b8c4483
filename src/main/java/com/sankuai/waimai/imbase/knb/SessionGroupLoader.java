/*
 * Contract for turning one channel's sessions and chat ids into a stream of message items.
 */
package com.sankuai.waimai.imbase.knb;

import com.sankuai.xm.im.session.entry.Session;

import java.util.List;
import java.util.Set;

import rx.Observable;

public interface SessionGroupLoader {
    /**
     * The handler passes the sessions and distinct chat ids for one channel bucket; the set
     * argument may be null.
     */
    Observable<List<GetAllSessionListHandler.SessionMessageItem>> loadSessionGroups(List<Session> list, Set<Long> set);
}

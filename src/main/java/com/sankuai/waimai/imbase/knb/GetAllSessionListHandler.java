/*
 * Answers a JS bridge call with a JSON list of the user's IM session messages. In a restricted
 * environment it replies with an empty object. Otherwise it loads every session and passes each
 * one to the listener registered for its channel. If there are any sessions, it loads them again
 * on an io thread and sorts the category-2 sessions of four channel values into buckets.
 * Router-provided SessionGroupLoader services then turn each bucket into message items. Each item
 * becomes an element of a "messages" array, and the callback fires on the main thread once the
 * stream completes or fails.
 */
package com.sankuai.waimai.imbase.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.Environment;
import com.sankuai.waimai.imbase.listener.SessionListener;
import com.sankuai.waimai.imbase.listener.manager.ListenerRegistry;
import com.sankuai.waimai.imbase.listener.model.ModelListenerRedirect;
import com.sankuai.waimai.imbase.manager.SessionManager;
import com.sankuai.waimai.imbase.manager.SessionManagerProvider;
import com.sankuai.waimai.imbase.utils.CollectionUtils;
import com.sankuai.waimai.router.Router;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.SessionId;
import com.sankuai.xm.im.session.entry.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetAllSessionListHandler extends BaseJsHandler {
    /**
     * Patch hook shared by every instance: when PatchProxy.isSupport accepts the arguments, a
     * guarded method returns what PatchProxy.accessDispatch yields and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One message produced by a SessionGroupLoader; exec turns each item's message into one
     * element of the reply's "messages" array.
     */
    public static class SessionMessageItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public IMMessage message;
    }

    /**
     * Result of the bucketing step; both maps use the same four short channel keys, each key
     * holding that channel's distinct chat ids and its matching sessions.
     */
    public static class SessionGroups {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HashMap<Short, Set<Long>> chatIds;
        public HashMap<Short, List<Session>> sessionsByChannel;

        public SessionGroups(HashMap<Short, Set<Long>> map, HashMap<Short, List<Session>> sessionsByChannel2) {
            Object[] objArr = {map, sessionsByChannel2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5514096)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5514096);
                return;
            }
            this.chatIds = map;
            this.sessionsByChannel = sessionsByChannel2;
        }
    }

    /**
     * Builds the JSON element for one message; exec calls it with a null listener for each item a
     * loader emits, so any exception here reaches the subscriber's onError.
     */
    private JSONObject toJson(ModelListenerRedirect listener, IMMessage message) {
        Object[] objArr = {listener, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5635553)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5635553);
        }
        new JSONObject();
        // Without a patch this always fails with a NullPointerException.
        throw null;
    }

    @Override
    public void exec() {
        // exec takes no arguments, so the patch dispatch receives an empty array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8453420)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8453420);
        } else if (Environment.isRestricted()) {
            // A restricted environment gets "{}" at once and never touches the session manager.
            jsCallback(new JSONObject().toString());
        } else {
            // The first load only feeds the per-channel listeners and decides whether the message
            // pipeline runs at all.
            SessionManagerProvider.getManager().loadAllSessions(new SessionManager.SessionsCallback() {
                @Override
                public void onSessions(List<Session> session) {
                    // Shared by both reply paths: it stays empty when there are no sessions and
                    // gets "messages" added in finish otherwise.
                    final JSONObject finalResult = new JSONObject();
                    // A null or empty session list skips the pipeline and falls through to the
                    // "{}" reply below.
                    if (!CollectionUtils.isEmpty(session)) {
                        // Filled by doOnNext and read by finish, so every converted message lands
                        // here before the reply is sent.
                        final JSONArray messages = new JSONArray();
                        for (Session sessionEntry : session) {
                            SessionId sessionInfo = sessionEntry.getSessionId();
                            // Sessions without a SessionId are skipped both here and in the
                            // bucketing loop.
                            if (sessionInfo != null) {
                                // Channels with no registered listener are skipped without error.
                                SessionListener listener = ListenerRegistry.getInstance().getListener(sessionInfo.getChannel());
                                if (listener != null) {
                                    listener.handleSession(sessionEntry);
                                }
                            }
                        }
                        // Nothing in this create block runs until subscribe is called at the end
                        // of the chain, and subscribeOn moves that work to an io thread.
                        Observable.create(new Observable.OnSubscribe<SessionGroups>() {
                            @Override
                            public void call(final Subscriber<? super SessionGroups> subscriber) {
                                // Loads the sessions a second time; the bucketing below works on
                                // this fresh list rather than the one passed to the outer
                                // callback.
                                SessionManagerProvider.getManager().loadAllSessions(new SessionManager.SessionsCallback() {
                                    @Override
                                    public void onSessions(List<Session> sessionEntries) {
                                        // Every key is put up front, so the get calls in the loop
                                        // never return null and each loader receives an empty
                                        // collection rather than null.
                                        HashMap<Short, Set<Long>> allChatIds = new HashMap<>();
                                        allChatIds.put((short) 1025, new HashSet());
                                        allChatIds.put((short) 1029, new HashSet());
                                        allChatIds.put((short) 1036, new HashSet());
                                        allChatIds.put((short) 1050, new HashSet());
                                        HashMap<Short, List<Session>> finalSessionsByChannel = new HashMap<>();
                                        finalSessionsByChannel.put((short) 1025, new ArrayList());
                                        finalSessionsByChannel.put((short) 1029, new ArrayList());
                                        finalSessionsByChannel.put((short) 1036, new ArrayList());
                                        finalSessionsByChannel.put((short) 1050, new ArrayList());
                                        if (!CollectionUtils.isEmpty(sessionEntries)) {
                                            for (Session sessionEntry : sessionEntries) {
                                                SessionId sessionInfo = sessionEntry.getSessionId();
                                                if (sessionInfo != null) {
                                                    // A session with channel 1029, category 2 and chat
                                                    // id 7 adds 7 to the 1029 set and the session to the
                                                    // 1029 list; any other category is dropped. The
                                                    // HashSet keeps one copy of each chat id, while the
                                                    // list keeps every session.
                                                    if (sessionInfo.getChannel() == 1025 && sessionInfo.getCategory() == 2) {
                                                        allChatIds.get((short) 1025).add(Long.valueOf(sessionInfo.getChatId()));
                                                        finalSessionsByChannel.get((short) 1025).add(sessionEntry);
                                                    }
                                                    if (sessionInfo.getChannel() == 1029 && sessionInfo.getCategory() == 2) {
                                                        allChatIds.get((short) 1029).add(Long.valueOf(sessionInfo.getChatId()));
                                                        finalSessionsByChannel.get((short) 1029).add(sessionEntry);
                                                    }
                                                    if (sessionInfo.getChannel() == 1036 && sessionInfo.getCategory() == 2) {
                                                        allChatIds.get((short) 1036).add(Long.valueOf(sessionInfo.getChatId()));
                                                        finalSessionsByChannel.get((short) 1036).add(sessionEntry);
                                                    }
                                                    if (sessionInfo.getChannel() == 1050 && sessionInfo.getCategory() == 2) {
                                                        allChatIds.get((short) 1050).add(Long.valueOf(sessionInfo.getChatId()));
                                                        finalSessionsByChannel.get((short) 1050).add(sessionEntry);
                                                    }
                                                }
                                            }
                                        }
                                        // The map already holds four keys, so one SessionGroups is
                                        // emitted even when every bucket is empty.
                                        if (!allChatIds.isEmpty()) {
                                            subscriber.onNext(new SessionGroups(allChatIds, finalSessionsByChannel));
                                        }
                                        // Completion is required: finish only runs from
                                        // onCompleted or onError, so without it the JS side would
                                        // never get a reply.
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).flatMap(new Func1<SessionGroups, Observable<List<SessionMessageItem>>>() {
                            @Override
                            public Observable<List<SessionMessageItem>> call(SessionGroups sessionGroups) {
                                Observable<List<SessionMessageItem>> dineSobs;
                                // Each loader is looked up by name; a missing one becomes
                                // Observable.empty(), which completes at once, so concat still
                                // finishes. The "sg_chatinfo_group" loader gets a null chat-id
                                // set.
                                SessionGroupLoader dineLoader = (SessionGroupLoader) Router.getService(SessionGroupLoader.class, "sg_chatinfo_group");
                                if (dineLoader != null) {
                                    dineSobs = dineLoader.loadSessionGroups(sessionGroups.sessionsByChannel.get((short) 1029), null);
                                } else {
                                    dineSobs = Observable.empty();
                                }
                                SessionGroupLoader wmLoader = (SessionGroupLoader) Router.getService(SessionGroupLoader.class, "wm_chatinfo_group");
                                Observable<List<SessionMessageItem>> wmObs = wmLoader != null ? wmLoader.loadSessionGroups(sessionGroups.sessionsByChannel.get((short) 1025), sessionGroups.chatIds.get((short) 1025)) : Observable.empty();
                                SessionGroupLoader sessionGroupLoader = (SessionGroupLoader) Router.getService(SessionGroupLoader.class, "wm_user_group");
                                Observable<List<SessionMessageItem>> promotionObs = sessionGroupLoader != null ? sessionGroupLoader.loadSessionGroups(sessionGroups.sessionsByChannel.get((short) 1036), sessionGroups.chatIds.get((short) 1036)) : Observable.empty();
                                SessionGroupLoader sessionGroupLoader2 = (SessionGroupLoader) Router.getService(SessionGroupLoader.class, "wm_food_safety_group");
                                // concat subscribes to each source only after the previous one
                                // completes, so messages appear in the order 1025, 1029, 1036,
                                // 1050.
                                return Observable.concat(wmObs, dineSobs, promotionObs, sessionGroupLoader2 != null ? sessionGroupLoader2.loadSessionGroups(sessionGroups.sessionsByChannel.get((short) 1050), sessionGroups.chatIds.get((short) 1050)) : Observable.empty());
                            }
                        }).subscribeOn(Schedulers.io()).doOnNext(new Action1<List<SessionMessageItem>>() {
                            @Override
                            public void call(List<SessionMessageItem> sessionMessageItems) {
                                // JSONArray.put appends, keeping the order in which the loaders
                                // emit.
                                for (SessionMessageItem sessionMessageItem : sessionMessageItems) {
                                    messages.put(GetAllSessionListHandler.this.toJson(null, sessionMessageItem.message));
                                }
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SessionMessageItem>>() {
                            // Left empty because doOnNext has already collected every item.
                            @Override
                            public void onNext(List<SessionMessageItem> sessionMessageItems) {
                            }

                            @Override
                            public void onCompleted() {
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the reply still goes out, holding whatever messages
                                // were collected before the error.
                                finish();
                            }

                            // Attaches the collected array under "messages" and sends the result;
                            // an empty array is sent when no loader emitted anything.
                            public final void finish() {
                                try {
                                    finalResult.put("messages", messages);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                GetAllSessionListHandler.this.jsCallback((finalResult == null ? new JSONObject() : finalResult).toString());
                            }
                        });
                        // Returns so the empty-result callback below is not also sent for a
                        // non-empty session list.
                        return;
                    }
                    // Reached only for a null or empty session list, replying with "{}".
                    GetAllSessionListHandler.this.jsCallback(finalResult.toString());
                }
            });
        }
    }
}

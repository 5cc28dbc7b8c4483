// Stand-in for the Pike long-connection push SDK client (com.dianping.sdk.pike): keeps listeners and bound tags locally; there is no Pike server, so it never authenticates or receives messages.
package com.dianping.sdk.pike;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class d {
    private final Context context;
    private final Set<String> tags = new LinkedHashSet<>();
    private volatile com.dianping.sdk.pike.message.b messageListener;
    private volatile boolean started;

    d(Context context, PikeConfig config) {
        this.context = context;
    }

    /** Makes a client for a config. */
    public static d a0(Context context, PikeConfig config) {
        return new d(context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context, config);
    }

    public void R(com.dianping.sdk.pike.auth.b listener) {
    }

    public void b0(com.dianping.sdk.pike.message.b listener) {
        messageListener = listener;
    }

    /** Starts the client. */
    public void S() {
        started = true;
    }

    /** Binds a tag: it fails unless the SDK is inited and this client started. */
    public void E(String tag, a callback) {
        String error = check(tag);
        if (error == null) {
            synchronized (tags) {
                tags.add(tag);
            }
        }
        answer(callback, error, tag);
    }

    /** Unbinds a tag: it fails unless the SDK is inited, this client started and the tag bound. */
    public void W(String tag, a callback) {
        String error = check(tag);
        if (error == null) {
            synchronized (tags) {
                if (!tags.remove(tag)) {
                    error = "tag not bound";
                }
            }
        }
        answer(callback, error, tag);
    }

    public Set<String> getTags() {
        synchronized (tags) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
    }

    private String check(String tag) {
        if (!g.isInited()) {
            return "pike sdk not inited";
        }
        if (!started) {
            return "client not started";
        }
        if (tag == null || tag.length() == 0) {
            return "empty tag";
        }
        return null;
    }

    private static void answer(a callback, String error, String tag) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess(tag);
        } else {
            callback.onFailed(-1, error);
        }
    }
}

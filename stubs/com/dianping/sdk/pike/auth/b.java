// Stand-in for the Pike long-connection push SDK (com.dianping.sdk.pike.auth): result of the client's authentication with the server.
package com.dianping.sdk.pike.auth;

import java.util.Map;

public interface b {
    /** Authentication failed. */
    void a(int code, String msg);

    /** Authenticated. */
    void b(Map<String, String> map);
}

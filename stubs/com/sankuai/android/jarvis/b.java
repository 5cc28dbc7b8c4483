// Stand-in for the Jarvis thread-pool SDK (com.sankuai.android.jarvis): the reporter a config hands out.
package com.sankuai.android.jarvis;

import java.util.Map;

public interface b {
    void a(String uuid);

    void b(Map<String, Object> attributes);
}

// Stand-in for Tencent UGC SDK (com.tencent.ugc.h): the recorded parts of a recording (c deletes the last one).
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class h {
    private final List<String> parts = new ArrayList<>();

    public synchronized void a(String partPath) {
        parts.add(partPath);
    }

    public synchronized void c() {
        if (!parts.isEmpty()) {
            parts.remove(parts.size() - 1);
        }
    }
}

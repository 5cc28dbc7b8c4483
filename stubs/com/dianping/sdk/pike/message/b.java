// Stand-in for the Pike long-connection push SDK (com.dianping.sdk.pike.message): hears batches of pushed messages.
package com.dianping.sdk.pike.message;

import java.util.List;

public interface b {
    void c(List<e> list);
}

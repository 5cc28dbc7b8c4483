// Stand-in for the Dianping network SDK (com.dianping.nvnetwork.NVDefaultNetworkService): its network service for a
// context. Requests made through it go over okhttp3 here (see NVNetworkCallFactory).
package com.dianping.nvnetwork;

import android.content.Context;

public class NVDefaultNetworkService {
    public NVDefaultNetworkService(Context context) {
    }
}

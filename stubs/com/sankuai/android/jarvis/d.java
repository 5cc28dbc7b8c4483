// Stand-in for the Jarvis thread-pool SDK (com.sankuai.android.jarvis): base config; no reporter unless h() is overridden.
package com.sankuai.android.jarvis;

public abstract class d implements c {
    @Override
    public b h() {
        return null;
    }
}

// Stand-in for the Jarvis thread-pool SDK (com.sankuai.android.jarvis): the config Jarvis.init takes.
package com.sankuai.android.jarvis;

public interface c {
    /** The reporter Jarvis tells about every pool and thread it makes; may be null. */
    b h();
}

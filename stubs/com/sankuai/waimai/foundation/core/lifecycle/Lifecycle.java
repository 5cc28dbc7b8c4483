// Stand-in for the waimai foundation-core lifecycle (com.sankuai.waimai.foundation.core.lifecycle; the foundation-core module is not among the bundled sources): a named step that the service loader can find and run.
package com.sankuai.waimai.foundation.core.lifecycle;

public abstract class Lifecycle {

    /** This step's name. */
    public String tag() {
        return getClass().getName();
    }

    /** Runs the step; by default it does nothing. */
    public void process() {
    }
}

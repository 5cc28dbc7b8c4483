/*
 * Guards the release of a pooled object with a flag that is checked and set under the object's
 * lock, then calls the subclass's reset and then recycle.
 */
package com.sankuai.waimai.platform.widget.tag;

/**
 * Base of the pooled tag objects. release() clears a tag (reset) and hands it back to its pool
 * (recycle) once; obtaining it again from the pool marks it live with setRecycled(false).
 */
public abstract class BaseTag {
    public volatile boolean recycled;

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    /**
     * A second release of the same tag does nothing, so a tag never enters its pool twice.
     */
    public void release() {
        synchronized (this) {
            if (recycled) {
                return;
            }
            // reset and recycle run outside the lock; the flag alone keeps a second caller from
            // reaching them.
            recycled = true;
        }
        reset();
        recycle();
    }

    /**
     * Clears the tag's fields.
     */
    public abstract void reset();

    /**
     * Hands the tag back to its pool.
     */
    public abstract void recycle();
}

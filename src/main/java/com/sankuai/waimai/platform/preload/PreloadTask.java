/*
 * A single volatile flag marks the preload cancelled, so a cancel from any thread is seen by the
 * thread handling the result.
 */
package com.sankuai.waimai.platform.preload;

/**
 * One preload, started by a PreloadStarter; once cancelled, its result is no longer wanted.
 */
public class PreloadTask<T> {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}

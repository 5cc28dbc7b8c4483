/*
 * Subclass this and pass it to TaskRunner.execute. A null result is passed on to onResult as it
 * is.
 */
package com.sankuai.waimai.ugc.creator.utils.task;

/**
 * Work for TaskRunner: doInBackground runs off the main thread, onResult gets its value on the main thread.
 */
public abstract class BackgroundTask<T> {
    public abstract T doInBackground() throws Exception;

    public abstract void onResult(T result);
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): one prepared request of a service method.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

public interface Call<T> extends Cloneable {

    /** Sends the request on this thread. */
    Response<T> execute() throws IOException;

    /** Sends the request on a background thread; the answer comes to the callback on the main thread. */
    default void enqueue(f<T> callback) {
        CallDispatcher.enqueue(this, callback);
    }

    void cancel();

    boolean isCanceled();

    Request request();

    /** A new, not yet executed call for the same request. */
    Call<T> clone();
}

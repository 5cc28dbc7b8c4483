// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): the callback (f) of Call.enqueue, called on the main thread.
package com.sankuai.meituan.retrofit2;

public interface f<T> {
    /** An answer came (any HTTP status; see Response.isSuccessful). */
    void onResponse(Call<T> call, Response<T> response);

    /** No answer: the request failed on the network, was canceled, or the body could not be converted. */
    void onFailure(Call<T> call, Throwable t);
}

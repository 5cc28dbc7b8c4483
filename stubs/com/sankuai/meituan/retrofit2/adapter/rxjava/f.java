// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): the RxJava 1 call adapter factory (f): a method returning rx.Observable<T> runs its call when subscribed; a non-2xx answer is an IOException (for Observable<Response<T>> the whole answer is emitted).
package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import rx.Observable;

public final class f extends CallAdapter.Factory {

    private f() {
    }

    public static f d() {
        return new f();
    }

    @Override
    public CallAdapter<?> get(Type returnType) {
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != Observable.class) {
            return null;
        }
        final Type bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (bodyType instanceof ParameterizedType
                && ((ParameterizedType) bodyType).getRawType() == Response.class) {
            // Observable<Response<T>>: the whole answer, whatever its status, is emitted.
            final Type wholeResponseBody = ((ParameterizedType) bodyType).getActualTypeArguments()[0];
            return new CallAdapter<Object>() {
                @Override
                public Type responseType() {
                    return wholeResponseBody;
                }

                @Override
                public Object adapt(final Call<Object> call) {
                    return Observable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            return call.clone().execute();
                        }
                    });
                }
            };
        }
        return new CallAdapter<Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(final Call<Object> call) {
                return Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        return response.body();
                    }
                });
            }
        };
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): turns a Call into the return type of a service method (e.g. an rx Observable).
package com.sankuai.meituan.retrofit2;

import java.lang.reflect.Type;

public interface CallAdapter<R> {

    /** The body type the call converts to. */
    Type responseType();

    Object adapt(Call<R> call);

    abstract class Factory {
        /** An adapter for the return type, or null when this factory cannot. */
        public abstract CallAdapter<?> get(Type returnType);
    }
}

// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): body conversion between Java objects and HTTP bodies.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter<F, T> {

    T convert(F value) throws IOException;

    abstract class Factory {
        /** Converter from a response body to type, or null when this factory cannot. */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type) {
            return null;
        }

        /** Converter from type to a request body, or null when this factory cannot. */
        public Converter<?, RequestBody> requestBodyConverter(Type type) {
            return null;
        }
    }
}

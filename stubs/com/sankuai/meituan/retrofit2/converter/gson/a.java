// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): the Gson converter factory (a): JSON response bodies to objects, objects to JSON request bodies.
package com.sankuai.meituan.retrofit2.converter.gson;

import com.google.gson.Gson;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

public final class a extends Converter.Factory {
    private final Gson gson;

    private a(Gson gson) {
        this.gson = gson;
    }

    /** With a default Gson. */
    public static a d() {
        return new a(new Gson());
    }

    public static a e(Gson gson) {
        return new a(gson == null ? new Gson() : gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return gson.fromJson(value.string(), type);
                } catch (RuntimeException e) {
                    throw new IOException("cannot read " + type + " from the response", e);
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create("application/json; charset=UTF-8", gson.toJson(value, type));
            }
        };
    }
}

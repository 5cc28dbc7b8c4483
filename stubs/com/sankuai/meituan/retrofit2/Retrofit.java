// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2): builds service interfaces whose methods become HTTP requests (annotations in .http), sent by the call factory and converted by the converter factories.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Retrofit {
    private final String baseUrl;
    private final com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory;
    private final List<CallAdapter.Factory> callAdapterFactories;
    private final List<Converter.Factory> converterFactories;
    private final List<Interceptor> interceptors;
    private final java.util.concurrent.Executor callbackExecutor;

    private Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.callFactory = builder.callFactory != null
                ? builder.callFactory : com.sankuai.meituan.retrofit2.callfactory.urlconnection.a.e();
        this.callAdapterFactories = Collections.unmodifiableList(new ArrayList<>(builder.callAdapterFactories));
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.callbackExecutor = builder.callbackExecutor;
    }

    public String baseUrl() {
        return baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return invokeServiceMethod(method, args == null ? new Object[0] : args);
                    }
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object invokeServiceMethod(Method method, Object[] args) throws IOException {
        Type returnType = method.getGenericReturnType();
        CallAdapter adapter = null;
        for (CallAdapter.Factory factory : callAdapterFactories) {
            adapter = factory.get(returnType);
            if (adapter != null) {
                break;
            }
        }
        Type bodyType;
        if (adapter != null) {
            bodyType = adapter.responseType();
        } else if (returnType instanceof ParameterizedType
                && ((ParameterizedType) returnType).getRawType() == Call.class) {
            bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        } else {
            throw new IllegalArgumentException("No call adapter for " + returnType + " of " + method);
        }
        Request request = buildRequest(method, args);
        Call call = new ServiceCall(request, bodyType);
        return adapter != null ? adapter.adapt(call) : call;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Request buildRequest(Method method, Object[] args) throws IOException {
        String httpMethod = null;
        String path = "";
        if (method.isAnnotationPresent(GET.class)) {
            httpMethod = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            httpMethod = "POST";
            path = method.getAnnotation(POST.class).value();
        } else if (method.isAnnotationPresent(PUT.class)) {
            httpMethod = "PUT";
            path = method.getAnnotation(PUT.class).value();
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        Request.Builder builder = new Request.Builder().method(httpMethod);
        Headers fixedHeaders = method.getAnnotation(Headers.class);
        String fixedContentType = null;
        if (fixedHeaders != null) {
            for (String line : fixedHeaders.value()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String name = line.substring(0, colon).trim();
                    String value = line.substring(colon + 1).trim();
                    if ("Content-Type".equalsIgnoreCase(name)) {
                        fixedContentType = value;
                    } else {
                        builder.addHeader(name, value);
                    }
                }
            }
        }
        StringBuilder query = new StringBuilder();
        StringBuilder form = method.isAnnotationPresent(FormUrlEncoded.class) ? new StringBuilder() : null;
        List<z.b> parts = method.isAnnotationPresent(Multipart.class) ? new ArrayList<z.b>() : null;
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < annotations.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof com.sankuai.meituan.retrofit2.http.Url) {
                    if (arg != null) {
                        path = String.valueOf(arg);
                    }
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.HeaderMap) {
                    if (arg instanceof java.util.Map) {
                        for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) arg).entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                builder.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }
                        }
                    }
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.QueryMap) {
                    if (arg instanceof java.util.Map) {
                        for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) arg).entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                append(query, String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }
                        }
                    }
                } else if (annotation instanceof Query) {
                    if (arg != null) {
                        append(query, ((Query) annotation).value(), String.valueOf(arg));
                    }
                } else if (annotation instanceof Field) {
                    if (arg != null && form != null) {
                        append(form, ((Field) annotation).value(), String.valueOf(arg));
                    }
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
                    if (arg != null) {
                        builder.addHeader(((com.sankuai.meituan.retrofit2.http.Header) annotation).value(), String.valueOf(arg));
                    }
                } else if (annotation instanceof Body) {
                    if (arg instanceof RequestBody) {
                        body = (RequestBody) arg;
                    } else {
                        Converter converter = requestConverter(types[i]);
                        body = (RequestBody) converter.convert(arg);
                    }
                } else if (annotation instanceof Part) {
                    if (arg != null && parts != null) {
                        String name = ((Part) annotation).value();
                        if (arg instanceof z.b) {
                            parts.add((z.b) arg);
                        } else if (arg instanceof RequestBody) {
                            parts.add(z.b.createFormData(name, null, (RequestBody) arg));
                        } else {
                            parts.add(z.b.createFormData(name, null,
                                    RequestBody.create("text/plain; charset=UTF-8", String.valueOf(arg))));
                        }
                    }
                }
            }
        }
        if (form != null) {
            body = RequestBody.create("application/x-www-form-urlencoded", form.toString());
        } else if (parts != null) {
            body = z.build(parts);
        }
        if (body != null && fixedContentType != null) {
            final RequestBody original = body;
            final String contentType = fixedContentType;
            body = new RequestBody() {
                @Override
                public String contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() throws IOException {
                    return original.contentLength();
                }

                @Override
                public void writeTo(java.io.OutputStream out) throws IOException {
                    original.writeTo(out);
                }
            };
        } else if (fixedContentType != null) {
            builder.addHeader("Content-Type", fixedContentType);
        }
        if (body == null && ("POST".equals(httpMethod) || "PUT".equals(httpMethod))) {
            body = RequestBody.create(null, new byte[0]);
        }
        String url = resolve(path);
        if (query.length() > 0) {
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        return builder.url(url).body(body).build();
    }

    private String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        return URI.create(baseUrl).resolve(path).toString();
    }

    private static void append(StringBuilder target, String name, String value) throws UnsupportedEncodingException {
        if (target.length() > 0) {
            target.append('&');
        }
        target.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private Converter<?, RequestBody> requestConverter(Type type) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No request body converter for " + type);
    }

    private Converter<ResponseBody, ?> responseConverter(Type type) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No response body converter for " + type);
    }

    private final class ServiceCall<T> implements Call<T> {
        private final Request request;
        private final Type bodyType;
        private volatile com.sankuai.meituan.retrofit2.raw.a rawCall;
        private volatile boolean canceled;
        private boolean executed;

        ServiceCall(Request request, Type bodyType) {
            this.request = request;
            this.bodyType = bodyType;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Response<T> execute() throws IOException {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("Already executed.");
                }
                executed = true;
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            com.sankuai.meituan.retrofit2.raw.b raw = new InterceptorChain(0, request).a(request);
            int code = raw.code();
            if (code < 200 || code >= 300) {
                return Response.error(code, raw.reason(), raw.headers());
            }
            T body;
            if (bodyType == ResponseBody.class) {
                body = (T) raw.body();
            } else if (bodyType == Void.class || code == 204 || code == 205) {
                body = null;
            } else {
                body = (T) responseConverter(bodyType).convert(raw.body());
            }
            return Response.success(code, raw.reason(), raw.headers(), body);
        }

        /** Runs the interceptors in the order they were added; the last step hands the request to the call factory. */
        private final class InterceptorChain implements Interceptor.a {
            private final int index;
            private final Request request;

            InterceptorChain(int index, Request request) {
                this.index = index;
                this.request = request;
            }

            @Override
            public Request request() {
                return request;
            }

            @Override
            public com.sankuai.meituan.retrofit2.raw.b a(Request next) throws IOException {
                if (index < interceptors.size()) {
                    return interceptors.get(index).intercept(new InterceptorChain(index + 1, next));
                }
                com.sankuai.meituan.retrofit2.raw.a call = callFactory.c(next);
                if (call == null) {
                    throw new IOException("No call for " + next.url());
                }
                rawCall = call;
                if (canceled) {
                    call.cancel();
                    throw new IOException("Canceled");
                }
                return call.execute();
            }
        }

        /** With a callback executor set, the call runs and answers on it; otherwise as Call.enqueue. */
        @Override
        public void enqueue(final f<T> callback) {
            if (callbackExecutor == null) {
                CallDispatcher.enqueue(this, callback);
                return;
            }
            callbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Response<T> response;
                    try {
                        response = execute();
                    } catch (Throwable t) {
                        callback.onFailure(ServiceCall.this, t);
                        return;
                    }
                    callback.onResponse(ServiceCall.this, response);
                }
            });
        }

        @Override
        public void cancel() {
            canceled = true;
            com.sankuai.meituan.retrofit2.raw.a call = rawCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        @SuppressWarnings("CloneDoesntCallSuperClone")
        public Call<T> clone() {
            return new ServiceCall<>(request, bodyType);
        }
    }

    public static final class Builder {
        private String baseUrl;
        private com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory;
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private java.util.concurrent.Executor callbackExecutor;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        /** Interceptors run in the order added, around the call factory. */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /** Enqueued calls run and answer on this executor instead of a background thread and the main thread. */
        public Builder callbackExecutor(java.util.concurrent.Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        public Retrofit build() {
            return new Retrofit(this);
        }
    }
}

// Stand-in for the MSI (Meituan service interface) SDK's API dispatch (com.meituan.msi): a call by API name reaches the
// IMsiApi the host app registers in ServiceRegistry under that name, and runs its @MsiApiMethod of the method name.
package com.meituan.msi;

import android.app.Activity;

import com.google.gson.Gson;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.i;
import com.meituan.msi.bean.c;
import com.sankuai.meituan.serviceloader.ServiceRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ApiHost {
    /** No API (or method) of that name: unknown, or its class is not in the app. */
    public static final int API_NOT_FOUND = 404;
    /** The API method threw. */
    public static final int API_FAILED = 500;

    /**
     * Calls api.method from the activity with the JSON arguments, on the calling thread. The answer
     * (the API's data, or an error code) is kept in the returned request.
     */
    public static c call(Activity activity, String api, String method, String args) {
        c request = new c(activity, args);
        List<IMsiApi> apis = ServiceRegistry.loadServices(IMsiApi.class, api);
        if (apis.isEmpty()) {
            request.onError(API_NOT_FOUND, "api not found: " + api);
            return request;
        }
        IMsiApi target = apis.get(0);
        for (Method candidate : target.getClass().getMethods()) {
            MsiApiMethod declared = candidate.getAnnotation(MsiApiMethod.class);
            if (declared == null || !declared.name().equals(method)) {
                continue;
            }
            try {
                candidate.invoke(target, arguments(candidate, request, args));
            } catch (InvocationTargetException e) {
                request.onError(API_FAILED, String.valueOf(e.getCause()));
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                request.onError(API_FAILED, String.valueOf(e));
            }
            return request;
        }
        request.onError(API_NOT_FOUND, "api not found: " + api + "." + method);
        return request;
    }

    /**
     * What the API method takes, in its order: the request, an answer channel that answers the
     * request, and a parameter bean read from the JSON arguments.
     */
    private static Object[] arguments(Method method, final c request, String args) {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int k = 0; k < types.length; k++) {
            if (types[k] == c.class) {
                values[k] = request;
            } else if (types[k] == i.class) {
                values[k] = new i<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        request.g(result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        request.onError(code, message);
                    }
                };
            } else {
                values[k] = new Gson().fromJson(args == null || args.isEmpty() ? "{}" : args, types[k]);
            }
        }
        return values;
    }
}

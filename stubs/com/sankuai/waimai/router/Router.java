// Stand-in for the WMRouter SDK (com.sankuai.waimai.router): URI starts, and service lookup in the app's service table (com.sankuai.meituan.serviceloader.ServiceRegistry).
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Router {

    public static void startUri(UriRequest request) {
        a.m(request);
    }

    public static void open(Context context, String uri) {
        startUri(new UriRequest(context, uri));
    }

    /** A new instance of the implementation registered under key, or null. */
    public static <T> T getService(Class<T> service, String key) {
        if (service == null || key == null || key.length() == 0) {
            return null;
        }
        List<T> services = ServiceRegistry.loadServices(service, key);
        return services.isEmpty() ? null : services.get(0);
    }

    /** New instances of every registered implementation. */
    public static <T> List<T> getAllServices(Class<T> service) {
        if (service == null) {
            return Collections.emptyList();
        }
        return ServiceRegistry.loadServices(service, null);
    }

    /** The implementation class registered under key, or null when none loads. */
    public static <T> Class<T> getServiceClass(Class<T> service, String key) {
        if (service == null || key == null || key.length() == 0) {
            return null;
        }
        Map<String, String> providers = ServiceRegistry.findProviders(service.getName(), key);
        String className = providers.get(key);
        return className == null ? null : Router.<T>load(service, className);
    }

    /** Every registered implementation class that loads. */
    public static <T> List<Class<T>> getAllServiceClasses(Class<T> service) {
        List<Class<T>> result = new ArrayList<>();
        if (service == null) {
            return result;
        }
        for (String className : ServiceRegistry.findProviders(service.getName(), null).values()) {
            Class<T> clazz = load(service, className);
            if (clazz != null) {
                result.add(clazz);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> load(Class<T> service, String className) {
        try {
            Class<?> clazz = Class.forName(className, false, ServiceRegistry.getClassLoader());
            return service.isAssignableFrom(clazz) ? (Class<T>) clazz : null;
        } catch (ClassNotFoundException | LinkageError e) {
            ServiceRegistry.reportError(e);
            return null;
        }
    }
}

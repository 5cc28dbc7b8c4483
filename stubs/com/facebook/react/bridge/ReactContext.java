// Stand-in for React Native (com.facebook.react.bridge): the context of a React instance and the activity it currently runs in.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** The activity now showing this React instance, or null. */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** The host activity came to the front. */
    public void onHostResume(Activity activity) {
        // Only stores the activity; React Native also tells every registered lifecycle listener
        // that the host resumed.
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /** One call made from native code to a JavaScript module, e.g. an emitted device event. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final List<Object> args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args));
        }

        @Override
        public String toString() {
            return module + "." + method + args;
        }
    }

    private final CopyOnWriteArrayList<JSCall> jsCalls = new CopyOnWriteArrayList<>();

    /**
     * The JavaScript module behind the interface. There is no JavaScript engine here: every call is
     * recorded, in order, for the host's side to read through getJSCalls().
     */
    public <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
        // Works even before initializeWithInstance, whereas React Native throws when a JavaScript
        // module is asked for before the bridge is bound.
        Object proxy = Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object self, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            if ("equals".equals(method.getName())) {
                                return self == args[0];
                            }
                            if ("hashCode".equals(method.getName())) {
                                return System.identityHashCode(self);
                            }
                            return moduleInterface.getSimpleName();
                        }
                        jsCalls.add(new JSCall(moduleInterface.getSimpleName(), method.getName(), args));
                        return null;
                    }
                });
        return moduleInterface.cast(proxy);
    }

    /** The calls made to JavaScript modules so far, in order. */
    public List<JSCall> getJSCalls() {
        return new ArrayList<>(jsCalls);
    }

    private volatile CatalystInstance catalystInstance;

    /** Binds this context to its bridge. */
    public void initializeWithInstance(CatalystInstance instance) {
        this.catalystInstance = instance;
    }

    /** The bridge of this React instance, or null before it is bound. */
    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }
}

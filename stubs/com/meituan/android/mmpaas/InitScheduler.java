// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): its generated init index and
// scheduler. It finds the @Init and @Builder methods of the adapter classes (package com.talmetia.android.wrapper) and,
// when f.a(stage) fires a stage, runs each init of that stage once, after the inits it depends on (ids no adapter
// declares count as done), higher priority first. Parameters are filled from the context, the property areas
// (propArea/propKey), the app's supplier (appSupplyOnlyName) or the @Builder that targets them; an init whose
// non-optional parameter has no value is skipped. Everything runs on the calling thread; a failing init is recorded
// and the others go on.
package com.meituan.android.mmpaas;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Builder;
import com.meituan.android.mmpaas.annotation.Init;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class InitScheduler {
    /** The stage of an init that names none. */
    public static final String DEFAULT_STAGE = "appCreate";
    /** Where adapter classes live. */
    public static final String ADAPTER_PACKAGE = "com.talmetia.android.wrapper";

    private static final String TAG = "mmpaas";
    private static final Object MISSING = new Object();

    private static List<Method> inits;
    private static Map<String, Member> builders;
    private static final Map<String, String> results = new LinkedHashMap<>();
    private static final List<String> firedStages = new ArrayList<>();

    private InitScheduler() {
    }

    /** What happened to each init so far, in run order: "done", "skipped: ..." or "failed: ...". */
    public static synchronized Map<String, String> results() {
        return new LinkedHashMap<>(results);
    }

    /** Runs the inits of a stage just fired, and any earlier ones that were waiting for them. */
    static synchronized void runStage(Context context, String stage) {
        if (!firedStages.contains(stage)) {
            firedStages.add(stage);
        }
        index();
        boolean progress = true;
        while (progress) {
            progress = false;
            for (Method m : inits) {
                Init init = m.getAnnotation(Init.class);
                if (results.containsKey(init.id()) || !firedStages.contains(stageOf(init)) || !depsSettled(init)) {
                    continue;
                }
                results.put(init.id(), run(context, m, init));
                progress = true;
            }
        }
    }

    private static String stageOf(Init init) {
        return init.runStage().isEmpty() ? DEFAULT_STAGE : init.runStage();
    }

    private static boolean depsSettled(Init init) {
        for (String dep : init.dependsInitIds()) {
            if (declared(dep) && !results.containsKey(dep)) {
                return false;
            }
        }
        return true;
    }

    private static boolean declared(String id) {
        for (Method m : inits) {
            if (m.getAnnotation(Init.class).id().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String run(Context context, Method m, Init init) {
        if (!runsInThisProcess(context, init)) {
            return "skipped: not for this process";
        }
        Object[] args = new Object[m.getParameterTypes().length];
        for (int i = 0; i < args.length; i++) {
            Object value = resolve(context, init.id(), m.getParameterTypes()[i], m.getParameterAnnotations()[i]);
            if (value == MISSING) {
                return "skipped: no value for parameter " + (i + 1);
            }
            args[i] = value;
        }
        try {
            m.setAccessible(true);
            m.invoke(null, args);
            return "done";
        } catch (Throwable t) {
            Throwable cause = t instanceof InvocationTargetException && t.getCause() != null ? t.getCause() : t;
            Log.w(TAG, "init " + init.id() + " failed", cause);
            return "failed: " + cause;
        }
    }

    private static boolean runsInThisProcess(Context context, Init init) {
        String packageName = context == null ? null : context.getPackageName();
        String process = processName(packageName);
        boolean main = process == null || process.equals(packageName);
        if (init.onlyRunOnProcess().length > 0) {
            for (String p : init.onlyRunOnProcess()) {
                if (("main".equals(p) && main) || (process != null && packageName != null && process.equals(packageName + p))) {
                    return true;
                }
            }
            return false;
        }
        return main || init.supportMultipleProcess();
    }

    private static String processName(String fallback) {
        try {
            return Application.getProcessName();
        } catch (Throwable t) {
            return fallback;
        }
    }

    /** The value of one parameter, or MISSING when a non-optional one has none. */
    private static Object resolve(Context context, String initId, Class<?> type, Annotation[] annotations) {
        AutoWired wired = null;
        for (Annotation a : annotations) {
            if (a instanceof AutoWired) {
                wired = (AutoWired) a;
            }
        }
        Object value = null;
        if (wired == null) {
            if (Context.class.isAssignableFrom(type)) {
                value = contextFor(context, type);
            }
            return value == null ? MISSING : value;
        }
        if (!wired.appSupplyOnlyName().isEmpty()) {
            value = f.supply(wired.appSupplyOnlyName());
        } else if (!wired.propArea().isEmpty()) {
            b area = d.c.a(wired.propArea());
            value = area == null ? null : area.a(wired.propKey().isEmpty() ? wired.id() : wired.propKey(), null);
        } else {
            Member builder = builders.get(initId + "/" + wired.id());
            if (builder != null) {
                value = build(context, initId, builder);
            }
        }
        value = convert(value, type);
        if (value == null) {
            if (!wired.optional()) {
                return MISSING;
            }
            return type.isPrimitive() ? zero(type) : null;
        }
        return value;
    }

    private static Object build(Context context, String initId, Member builder) {
        Class<?>[] types = builder instanceof Method ? ((Method) builder).getParameterTypes() : ((Constructor<?>) builder).getParameterTypes();
        Annotation[][] annotations = builder instanceof Method ? ((Method) builder).getParameterAnnotations() : ((Constructor<?>) builder).getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < args.length; i++) {
            Object v = resolve(context, initId, types[i], annotations[i]);
            if (v == MISSING) {
                return null;
            }
            args[i] = v;
        }
        try {
            if (builder instanceof Method) {
                ((Method) builder).setAccessible(true);
                return ((Method) builder).invoke(null, args);
            }
            ((Constructor<?>) builder).setAccessible(true);
            return ((Constructor<?>) builder).newInstance(args);
        } catch (Throwable t) {
            Log.w(TAG, "builder for " + initId + " failed", t);
            return null;
        }
    }

    private static Object contextFor(Context context, Class<?> type) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        if (type.isInstance(app)) {
            return app;
        }
        return type.isInstance(context) ? context : null;
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(v)) {
            return v;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (boxed == Integer.class) {
                return n.intValue();
            } else if (boxed == Long.class) {
                return n.longValue();
            } else if (boxed == Double.class) {
                return n.doubleValue();
            } else if (boxed == Float.class) {
                return n.floatValue();
            }
        }
        if (boxed == String.class) {
            return String.valueOf(v);
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == long.class) {
            return 0L;
        } else if (type == double.class) {
            return 0d;
        } else if (type == float.class) {
            return 0f;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    /** Builds the index once: every @Init and @Builder of the adapter classes. */
    private static void index() {
        if (inits != null) {
            return;
        }
        inits = new ArrayList<>();
        builders = new HashMap<>();
        for (Class<?> cls : adapterClasses()) {
            try {
                for (Method m : cls.getDeclaredMethods()) {
                    if (!Modifier.isStatic(m.getModifiers())) {
                        continue;
                    }
                    if (m.isAnnotationPresent(Init.class)) {
                        inits.add(m);
                    }
                    Builder b = m.getAnnotation(Builder.class);
                    if (b != null) {
                        builders.put(b.targetMethod() + "/" + b.targetParameter(), m);
                    }
                }
                for (Constructor<?> c : cls.getDeclaredConstructors()) {
                    Builder b = c.getAnnotation(Builder.class);
                    if (b != null) {
                        builders.put(b.targetMethod() + "/" + b.targetParameter(), c);
                    }
                }
            } catch (Throwable t) {
                Log.w(TAG, "cannot read " + cls, t);
            }
        }
        Collections.sort(inits, new Comparator<Method>() {
            @Override
            public int compare(Method x, Method y) {
                Init a = x.getAnnotation(Init.class);
                Init b = y.getAnnotation(Init.class);
                if (a.priority() != b.priority()) {
                    return a.priority() > b.priority() ? -1 : 1;
                }
                return a.id().compareTo(b.id());
            }
        });
    }

    private static List<Class<?>> adapterClasses() {
        List<String> names = new ArrayList<>();
        ClassLoader loader = InitScheduler.class.getClassLoader();
        String path = ADAPTER_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> roots = loader.getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    collect(new File(URLDecoder.decode(root.getPath(), "UTF-8")), ADAPTER_PACKAGE, names);
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('$') < 0) {
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot list adapters", e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (Throwable t) {
                Log.w(TAG, "cannot load " + name, t);
            }
        }
        return classes;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + "." + name, names);
            } else if (name.endsWith(".class") && name.indexOf('$') < 0) {
                String cls = pkg + "." + name.substring(0, name.length() - 6);
                if (!names.contains(cls)) {
                    names.add(cls);
                }
            }
        }
    }
}

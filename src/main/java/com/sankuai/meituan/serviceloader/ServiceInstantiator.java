/*
 * Builds objects by reflection from a class name. newInstance loads and initializes the class,
 * then picks a constructor by checking each candidate's parameter types against the runtime types
 * of args through accepts. accepts uses wrap to compare primitive parameters with their boxed
 * values. Every failure becomes a null return.
 */
package com.sankuai.meituan.serviceloader;

import java.lang.reflect.Constructor;

/**
 * Creates service implementations by class name for ServiceRegistry.
 */
public class ServiceInstantiator {

    /**
     * Loads className through loader and calls the public constructor whose parameters accept args
     * (null or empty args: the no-argument constructor). Returns null when the class is not on the
     * class path, cannot be linked, has no fitting constructor, or the constructor throws, so one
     * bad entry never stops the others from loading.
     */
    public static Object newInstance(ClassLoader loader, String className, Object[] args) {
        try {
            // Passing true runs static initializers here, so an initializer failure is caught
            // below as well. A null loader falls back to the loader that loaded this class.
            Class<?> clazz = Class.forName(className, true,
                    loader != null ? loader : ServiceInstantiator.class.getClassLoader());
            if (args == null || args.length == 0) {
                // The no-argument path looks up declared constructors and makes the one it finds
                // accessible, so a non-public no-argument constructor is also used.
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
            // Takes the first public constructor that accepts args. getConstructors returns them
            // in no particular order, so when two constructors fit, either may be chosen.
            for (Constructor<?> constructor : clazz.getConstructors()) {
                if (accepts(constructor.getParameterTypes(), args)) {
                    return constructor.newInstance(args);
                }
            }
            return null;
        } catch (Throwable e) {
            // ClassNotFoundException, NoClassDefFoundError, ExceptionInInitializerError, ...
            return null;
        }
    }

    public static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            Class<?> type = wrap(types[i]);
            // A null argument fits any reference parameter but no primitive one. Otherwise the
            // value must be an instance of the parameter type, boxed for primitives: an Integer
            // fits int but not long.
            if (arg == null ? types[i].isPrimitive() : !type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    public static Class<?> wrap(Class<?> type) {
        // Maps a primitive type to its box type; void, the only primitive left after the checks,
        // maps to Void.
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}

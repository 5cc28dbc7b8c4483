/*
 * Reflection helpers that load debug tools by class name, keep one instance of each, and call
 * their methods whatever their access modifiers. performClick, getSwitchState and initApplication
 * resolve a class with Class.forName and get its DevelopmentTool from getTool, which builds it
 * once through createInstance's no-argument constructor. They then call "click", "isSwitchOpen" or
 * "onAppInit" on that tool. invokeMethod and invokeDeclaredMethod search the class hierarchy for a
 * declared method and turn lookup or call failures into null. findField and getWritableField do
 * the same for fields, and the latter also clears the final modifier.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.DevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class ReflectUtil {
    /**
     * Hot-patch hook shared by the static methods. A redirect reported by PatchProxy replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache of tool instances keyed by class, filled by getTool and not cleared here. A class
     * whose creation returned null is stored with null, so it is tried again on the next request.
     */
    public static HashMap<Class, DevelopmentTool> toolCache = new HashMap();

    /**
     * Unchecked wrapper that findField throws when the field name exists nowhere in the hierarchy.
     * It carries the NoSuchFieldException from the first, public lookup.
     */
    public static class ReflectException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final long serialVersionUID = 858774075258496016L;

        public ReflectException(Throwable throwable) {
            super(throwable);
            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 897286)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 897286);
            }
        }
    }

    /**
     * Returns the same object, turning off access checks only when needed. A Member that is public
     * and declared in a public class comes back untouched. Anything else gets setAccessible(true)
     * if it is not yet accessible. Null in gives null out.
     */
    public static <T extends AccessibleObject> T makeAccessible(T accessibleObject) {
        if (PatchProxy.isSupport(new Object[]{accessibleObject}, null, changeQuickRedirect, 7063171)) {
            return (T) PatchProxy.accessDispatch(new Object[]{accessibleObject}, null, changeQuickRedirect, 7063171);
        } else if (accessibleObject == null) {
            return null;
        } else {
            // Accessible objects that are not Members have no modifiers to inspect, so they are
            // opened whenever they are not already accessible.
            if (!(accessibleObject instanceof Member)) {
                if (!accessibleObject.isAccessible()) {
                    accessibleObject.setAccessible(true);
                }
            } else if (Modifier.isPublic(((Member) accessibleObject).getModifiers()) && Modifier.isPublic(((Member) accessibleObject).getDeclaringClass().getModifiers())) {
                return accessibleObject;
            } else {
                if (!accessibleObject.isAccessible()) {
                    accessibleObject.setAccessible(true);
                }
            }
            return accessibleObject;
        }
    }

    /**
     * Returns the cached tool for the class and creates one on first request. A null class gives
     * null. If the class's instance is not a DevelopmentTool, the cast throws ClassCastException.
     */
    public static DevelopmentTool getTool(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, null, changeQuickRedirect, 733913)) {
            return (DevelopmentTool) PatchProxy.accessDispatch(new Object[]{clazz}, null, changeQuickRedirect, 733913);
        } else if (clazz == null) {
            return null;
        } else {
            DevelopmentTool developmentTool = toolCache.get(clazz);
            if (developmentTool != null) {
                return developmentTool;
            }
            DevelopmentTool createdTool = (DevelopmentTool) createInstance(clazz);
            // A null from createInstance is cached as well, but get then returns null again, so
            // the next call tries to create it once more.
            toolCache.put(clazz, createdTool);
            return createdTool;
        }
    }

    /**
     * First tries public fields, including inherited ones. If that fails, it tries declared fields
     * of any access level, starting at the class and moving up. The field is made accessible
     * before it is returned.
     */
    public static Field findField(Class clazz, String fieldName) {
        if (PatchProxy.isSupport(new Object[]{clazz, fieldName}, null, changeQuickRedirect, 15578117)) {
            return (Field) PatchProxy.accessDispatch(new Object[]{clazz, fieldName}, null, changeQuickRedirect, 15578117);
        }
        try {
            return (Field) makeAccessible(clazz.getField(fieldName));
        } catch (NoSuchFieldException e) {
            // Fall back to declared fields, walking up the class hierarchy
            Class searchClass = clazz;
            while (true) {
                try {
                    return (Field) makeAccessible(searchClass.getDeclaredField(fieldName));
                } catch (NoSuchFieldException ignored) {
                    // After each miss the search moves to the superclass. Passing Object gives
                    // null, which ends the search with ReflectException.
                    searchClass = searchClass.getSuperclass();
                    if (searchClass == null) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
    }

    /**
     * Gets the field from findField. If the field is final (bit 16), it clears that bit in the
     * Field object's own "modifiers" field so a later set can write to it. Example: private static
     * final is 2+8+16 = 26, and 26 & -17 (which is ~16) gives 10, private static.
     */
    public static Field getWritableField(Class<?> clazz, String fieldName) throws IllegalAccessException {
        if (PatchProxy.isSupport(new Object[]{clazz, fieldName}, null, changeQuickRedirect, 13040540)) {
            return (Field) PatchProxy.accessDispatch(new Object[]{clazz, fieldName}, null, changeQuickRedirect, 13040540);
        }
        Field field = findField(clazz, fieldName);
        if ((field.getModifiers() & 16) == 16) {
            // Strip the final modifier so the field can be written
            try {
                Field declaredField = Field.class.getDeclaredField("modifiers");
                declaredField.setAccessible(true);
                declaredField.setInt(field, field.getModifiers() & -17);
            } catch (NoSuchFieldException e) {
                // When Field has no "modifiers" field, the field is only marked accessible and its
                // final bit stays set.
                field.setAccessible(true);
            }
        }
        return field;
    }

    /**
     * Loads the tool class and calls its click(Context, SwitchCallback) through the cached
     * instance. An unknown class name is only logged. A missing method, a null tool or an
     * exception inside click ends quietly in invokeMethod, which returns null.
     */
    public static void performClick(String className, Context context, SwitchCallback switchCallback) {
        if (PatchProxy.isSupport(new Object[]{className, context, switchCallback}, null, changeQuickRedirect, 8325750)) {
            PatchProxy.accessDispatch(new Object[]{className, context, switchCallback}, null, changeQuickRedirect, 8325750);
            return;
        }
        try {
            invokeMethod(getTool(Class.forName(className)), "click", new Object[]{context, switchCallback}, new Class[]{Context.class, SwitchCallback.class});
        } catch (ClassNotFoundException e) {
            Log.e("KitReflectUtil", e.getMessage());
        }
    }

    /**
     * Returns the tool's isSwitchOpen() result, or null when that cannot be had, so callers see
     * true, false or unknown. Only the class's own declared method is looked up, not an inherited
     * one. A null tool makes invoke throw NullPointerException, which is also caught.
     */
    public static Boolean getSwitchState(String className) {
        if (PatchProxy.isSupport(new Object[]{className}, null, changeQuickRedirect, 13288532)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{className}, null, changeQuickRedirect, 13288532);
        }
        try {
            Class<?> clazz = Class.forName(className);
            Method declaredMethod = clazz.getDeclaredMethod("isSwitchOpen", new Class[0]);
            declaredMethod.setAccessible(true);
            return (Boolean) declaredMethod.invoke(getTool(clazz), new Object[0]);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Searches clazz and its superclasses for a declared method with exactly these parameter
     * types, opens it and calls it on target. It returns null for a null class or an empty name,
     * when nothing matches, or when the call is refused or throws. That null cannot be told apart
     * from a method that itself returned null.
     */
    public static Object invokeDeclaredMethod(Object target, Class clazz, String methodName, Object[] args, Class[] parameterTypes) {
        Method method = null;
        if (PatchProxy.isSupport(new Object[]{target, clazz, methodName, args, parameterTypes}, null, changeQuickRedirect, 8265435)) {
            return PatchProxy.accessDispatch(new Object[]{target, clazz, methodName, args, parameterTypes}, null, changeQuickRedirect, 8265435);
        } else if (clazz == null || methodName == null || methodName.isEmpty()) {
            return null;
        } else {
            Class searchClass = clazz;
            // The search stops once it reaches Object, so methods declared only on Object are
            // never found.
            while (method == null && searchClass != Object.class) {
                try {
                    method = searchClass.getDeclaredMethod(methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    searchClass = searchClass.getSuperclass();
                }
            }
            if (method == null) {
                return null;
            }
            method.setAccessible(true);
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                return null;
            } catch (InvocationTargetException e) {
                return null;
            }
        }
    }

    /**
     * Works like invokeDeclaredMethod, with the search starting at the target's runtime class. A
     * null target gives null.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args, Class[] parameterTypes) {
        if (PatchProxy.isSupport(new Object[]{target, methodName, args, parameterTypes}, null, changeQuickRedirect, 9983184)) {
            return PatchProxy.accessDispatch(new Object[]{target, methodName, args, parameterTypes}, null, changeQuickRedirect, 9983184);
        } else if (target == null || methodName == null || methodName.isEmpty()) {
            return null;
        } else {
            return invokeDeclaredMethod(target, target.getClass(), methodName, args, parameterTypes);
        }
    }

    /**
     * Builds an instance through the no-argument constructor, whatever its access level.
     * Exceptions thrown inside the constructor arrive as InvocationTargetException. Each
     * reflective failure prints its stack trace and gives null.
     */
    public static <T> T createInstance(Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, null, changeQuickRedirect, 6009724)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz}, null, changeQuickRedirect, 6009724);
        }
        try {
            Constructor declaredConstructor = clazz.getDeclaredConstructor(new Class[0]);
            declaredConstructor.setAccessible(true);
            return (T) declaredConstructor.newInstance(new Object[0]);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls the tool's onAppInit(Application). Every exception, including an unknown class name,
     * is swallowed without any log.
     */
    public static void initApplication(String className, Application application) {
        if (PatchProxy.isSupport(new Object[]{className, application}, null, changeQuickRedirect, 10408972)) {
            PatchProxy.accessDispatch(new Object[]{className, application}, null, changeQuickRedirect, 10408972);
            return;
        }
        try {
            invokeMethod(getTool(Class.forName(className)), "onAppInit", new Object[]{application}, new Class[]{Application.class});
        } catch (Exception e) {
        }
    }
}

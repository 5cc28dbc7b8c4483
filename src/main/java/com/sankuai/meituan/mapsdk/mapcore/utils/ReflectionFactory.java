/*
 * Creates an object from a class name and an exact constructor signature via reflection, so the
 * caller needs no compile-time link to the class. Any failure is logged through MapLogger and
 * reported as null.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;

public final class ReflectionFactory {
    public static final ReflectionFactory INSTANCE = new ReflectionFactory();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object createInstance(String str, Class<?>[] clsArr, Object... objArr) {
        Object[] objArr2 = {str, clsArr, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, (Object) null, changeQuickRedirect2, 5741724)) {
            return PatchProxy.accessDispatch(objArr2, (Object) null, changeQuickRedirect2, 5741724);
        }
        try {
            // clsArr must match the declared parameter types exactly; for example, a String
            // parameter needs String.class in that position.
            Constructor<?> declaredConstructor = Class.forName(str).getDeclaredConstructor(clsArr);
            // Lets private and package-private constructors be invoked as well.
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(objArr);
        } catch (Exception e) {
            e.printStackTrace();
            MapLogger.logError(e.toString());
            return null;
        }
    }
}

/*
 * Turns EGL error codes into readable text: errorName maps the fifteen consecutive codes from
 * EGL_SUCCESS through EGL_CONTEXT_LOST to their constant names. It hands any other value to
 * hexCode, which formats it as a 0x-prefixed hex string. Both static methods first let PatchProxy
 * run a registered patch in place of their body.
 */
package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.microedition.khronos.egl.EGL11;

/**
 * Declared abstract so it needs no bodies for the EGL11 interface methods; all of its own members
 * are static.
 */
public abstract class EglErrors implements EGL11 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps an EGL error code to the name of its constant, or to its hex form if unknown.
     */
    public static String errorName(int error) {
        Object[] objArr = {Integer.valueOf(error)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, its result replaces the whole lookup below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16444391)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16444391);
        } else if (error == 12288) {
            return "EGL_SUCCESS";
        } else {
            if (error == 12289) {
                return "EGL_NOT_INITIALIZED";
            }
            if (error == 12290) {
                return "EGL_BAD_ACCESS";
            }
            if (error == 12291) {
                return "EGL_BAD_ALLOC";
            }
            if (error == 12292) {
                return "EGL_BAD_ATTRIBUTE";
            }
            if (error == 12293) {
                return "EGL_BAD_CONFIG";
            }
            if (error == 12294) {
                return "EGL_BAD_CONTEXT";
            }
            if (error == 12295) {
                return "EGL_BAD_CURRENT_SURFACE";
            }
            if (error == 12296) {
                return "EGL_BAD_DISPLAY";
            }
            if (error == 12297) {
                return "EGL_BAD_MATCH";
            }
            if (error == 12298) {
                return "EGL_BAD_NATIVE_PIXMAP";
            }
            if (error == 12299) {
                return "EGL_BAD_NATIVE_WINDOW";
            }
            if (error == 12300) {
                return "EGL_BAD_PARAMETER";
            }
            if (error == 12301) {
                return "EGL_BAD_SURFACE";
            }
            if (error == 12302) {
                return "EGL_CONTEXT_LOST";
            }
            // Any value outside that range, such as 12303 or a negative number, falls back to its
            // hex form.
            return hexCode(error);
        }
    }

    /**
     * Integer.toHexString gives lowercase digits with no padding and treats negatives as unsigned,
     * so 12288 becomes 0x3000 and -1 becomes 0xffffffff.
     */
    public static String hexCode(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2305127)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2305127);
        }
        return "0x" + Integer.toHexString(code);
    }
}

// Stand-in for the Robust hot-patch SDK (com.meituan.robust): answers "no patch" unless a redirect is set and accepts.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    /** True only when a patch redirect is installed and accepts this method; the app installs none. */
    public static boolean isSupport(Object[] args, Object target, ChangeQuickRedirect redirect, int methodId) {
        return redirect != null && redirect.isSupport(args, target, methodId);
    }

    /** Runs the patched body; only reached after isSupport answered true. */
    public static Object accessDispatch(Object[] args, Object target, ChangeQuickRedirect redirect, int methodId) {
        if (redirect == null) {
            throw new IllegalStateException("no patch for method " + methodId);
        }
        return redirect.accessDispatch(args, target, methodId);
    }
}

// Stand-in for the Robust hot-patch SDK (com.meituan.robust): a patch redirect; no patches are ever installed.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(Object[] args, Object target, int methodId);

    Object accessDispatch(Object[] args, Object target, int methodId);
}

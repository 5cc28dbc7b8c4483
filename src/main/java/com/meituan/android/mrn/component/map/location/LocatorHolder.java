/*
 * Lazily passes the shared master locator to e's constructor and returns that single object from
 * every getLocator call; the first call also triggers creation of the master locator.
 */
package com.meituan.android.mrn.component.map.location;

import com.meituan.android.common.locate.d;
import com.meituan.android.common.locate.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocatorHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LazyValue<d> locatorLazy = new LazyValue<d>() {
        @Override
        public d create() {
            // Runs once, since new never yields null and LazyValue caches the result.
            return new e(LocatorFactory.getMasterLocator());
        }
    };

    public static d getLocator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 10750829)) {
            return (d) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 10750829);
        }
        return locatorLazy.get();
    }

}

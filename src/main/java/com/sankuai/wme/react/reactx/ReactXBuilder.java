/*
 * Supplies a React Native package list. a() builds a new list on each call holding one fresh
 * ReactXPackage, and the caller gets a mutable ArrayList of its own.
 */
package com.sankuai.wme.react.reactx;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ReactXBuilder implements IMRNPackageBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<ReactPackage> a() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15440254)) {
            return (List<ReactPackage>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15440254);
        }
        List<ReactPackage> packageList = new ArrayList<>();
        packageList.add(new ReactXPackage());
        return packageList;
    }
}

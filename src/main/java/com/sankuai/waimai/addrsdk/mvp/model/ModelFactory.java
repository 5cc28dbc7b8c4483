/*
 * Eagerly created singleton that hands out model instances; createCityModel builds a fresh
 * CityModelImpl on each call, so callers share no model state through it.
 */
package com.sankuai.waimai.addrsdk.mvp.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.mvp.model.impl.CityModelImpl;

public class ModelFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ModelFactory instance = new ModelFactory();

    public static ModelFactory getInstance() {
        return instance;
    }

    public CityModel createCityModel() {
        // When a redirect is installed in changeQuickRedirect, PatchProxy supplies the result and
        // the constructor below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4960402)) {
            return (CityModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4960402);
        } else {
            return new CityModelImpl();
        }
    }

}

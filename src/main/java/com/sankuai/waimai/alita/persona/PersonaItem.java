/*
 * Gives each item activate and deactivate calls that reach every handler held by the shared
 * PersonaHandlerManager. A call therefore affects all registered handlers, since the item keeps no
 * handlers of its own.
 */
package com.sankuai.waimai.alita.persona;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonaItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PersonaItem(){

    }

    public synchronized void activate(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11524017)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11524017);
            return;
        }
        // This takes the item's lock first and then the manager's lock, and the manager's lock
        // keeps calls from different items from running at the same time.
        PersonaHandlerManager.getInstance().activateAll();
    }

    public synchronized void deactivate(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16157762)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16157762);
            return;
        }
        PersonaHandlerManager.getInstance().deactivateAll();
    }
}

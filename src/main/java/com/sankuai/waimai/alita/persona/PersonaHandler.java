/*
 * Defines the activate and deactivate calls that PersonaHandlerManager invokes on every handler in
 * its registry.
 */
package com.sankuai.waimai.alita.persona;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PersonaHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PersonaHandler(){
    }

    public abstract void activate();

    public abstract void deactivate();
}

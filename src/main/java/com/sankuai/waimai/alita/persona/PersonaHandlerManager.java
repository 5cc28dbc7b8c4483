/*
 * Keeps one shared registry of PersonaHandler objects and switches them all on or off in one pass.
 * getInstance lazily builds a single instance with double-checked locking. activateAll and
 * deactivateAll walk the registry's iterator and call activate or deactivate on the handler held
 * by each non-null entry. Both walks are synchronized on the instance, so an activate pass and a
 * deactivate pass on the shared manager never interleave. Each method first asks
 * PatchProxy.isSupport whether a redirect exists for it; if so, it hands the call to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.sankuai.waimai.alita.persona;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.base.Registry;
import com.sankuai.waimai.alita.base.RegistryEntry;

import java.util.Iterator;

public class PersonaHandlerManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that a thread which sees a non-null value at the unlocked first check also sees
     * a fully constructed manager.
     */
    public static volatile PersonaHandlerManager instance;

    public Registry<String,PersonaHandlerEntry> entries;

    public PersonaHandlerManager(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6928960)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6928960);
            return;
        }
        entries = new Registry<String,PersonaHandlerEntry>();
    }

    public static PersonaHandlerManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1073574)) {
            return (PersonaHandlerManager) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 1073574);
        }
        if (instance == null) {
            synchronized (PersonaHandlerManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building their own instance.
                if (instance == null) {
                    instance = new PersonaHandlerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void activateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15882746)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15882746);
            return;
        }
        PersonaHandler personaHandler=null;
        Iterator<PersonaHandlerEntry> entryIterator= entries.iterator();
        while (entryIterator.hasNext()){
            PersonaHandlerEntry entry =entryIterator.next();
            // only the entry is null-checked here, not the handler it holds
            if(entry!=null){
                personaHandler= entry.getValue();
                personaHandler.activate();
            }
        }
    }

    public synchronized void deactivateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12559134)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12559134);
            return;
        }
        PersonaHandler personaHandler=null;
        Iterator<PersonaHandlerEntry> entryIterator= entries.iterator();
        while (entryIterator.hasNext()){
            PersonaHandlerEntry entry =entryIterator.next();
            if(entry!=null){
                personaHandler= entry.getValue();
                personaHandler.deactivate();
            }
        }
    }

    public class PersonaHandlerEntry extends RegistryEntry<PersonaHandler>{
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}

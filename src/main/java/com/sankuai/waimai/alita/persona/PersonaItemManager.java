/*
 * Keeps one shared registry of PersonaItem objects and activates or deactivates them all in one
 * synchronized pass. getInstance builds the single instance lazily with double-checked locking on
 * the class. Each PersonaItem forwards to PersonaHandlerManager, so activateAll here runs the full
 * handler activation once per registered item. With three items, every handler's activate is
 * called three times. As in the handler manager, each method first offers the call to PatchProxy
 * and returns early when the call is dispatched there.
 */
package com.sankuai.waimai.alita.persona;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.base.Registry;
import com.sankuai.waimai.alita.base.RegistryEntry;

import java.util.Iterator;

public class PersonaItemManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile for the same reason as in the handler manager: readers outside the lock must see a
     * fully built object.
     */
    public static volatile PersonaItemManager instance;

    public Registry<String,PersonaItemEntry> entries;

    public PersonaItemManager(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7570128)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7570128);
            return;
        }
        entries = new Registry<String,PersonaItemEntry>();
    }

    public static PersonaItemManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15609757)) {
            return (PersonaItemManager) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 15609757);
        }
        if (instance == null) {
            synchronized (PersonaItemManager.class) {
                if (instance == null) {
                    instance = new PersonaItemManager();
                }
            }
        }
        return instance;
    }

    public synchronized void activateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14174986)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14174986);
            return;
        }
        PersonaItem personaItem=null;
        Iterator<PersonaItemEntry> entryIterator= entries.iterator();
        while (entryIterator.hasNext()){
            PersonaItemEntry entry =entryIterator.next();
            personaItem= entry.getValue();
            // Here the item is null-checked rather than the entry, so a null item is skipped
            // without any call.
            if(personaItem!=null){
                personaItem.activate();
            }
        }
    }

    public synchronized void deactivateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7266676)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7266676);
            return;
        }
        PersonaItem personaItem=null;
        Iterator<PersonaItemEntry> entryIterator= entries.iterator();
        while (entryIterator.hasNext()){
            PersonaItemEntry entry =entryIterator.next();
            personaItem= entry.getValue();
            if(personaItem!=null){
                personaItem.deactivate();
            }
        }
    }

    public class PersonaItemEntry extends RegistryEntry<PersonaItem>{
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}

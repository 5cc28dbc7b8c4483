// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.event): the event bus; listeners are kept by
// key (bundle + listener name) or globally, and a container-create event goes to the bundle's and the global ones.
package com.meituan.android.mrn.event;

import com.meituan.android.mrn.event.listeners.ContainerEventListener;
import com.meituan.android.mrn.event.listeners.ContainerEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MRNEventManager {

    public static final EventBus eventBus = new EventBus();

    public static String getEventKey(String bundleName, String listenerName) {
        return bundleName + "#" + listenerName;
    }

    public static class EventBus {
        private final Map<String, CopyOnWriteArrayList<Object>> keyed = new ConcurrentHashMap<>();
        private final CopyOnWriteArrayList<Object> global = new CopyOnWriteArrayList<>();

        public void addListener(String key, Object listener) {
            if (key == null || listener == null) {
                return;
            }
            CopyOnWriteArrayList<Object> list = keyed.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                keyed.put(key, list);
            }
            list.addIfAbsent(listener);
        }

        public void removeListener(String key, Object listener) {
            CopyOnWriteArrayList<Object> list = key == null ? null : keyed.get(key);
            if (list != null) {
                list.remove(listener);
            }
        }

        public void addGlobalListener(Object listener) {
            if (listener != null) {
                global.addIfAbsent(listener);
            }
        }

        public void removeGlobalListener(Object listener) {
            global.remove(listener);
        }

        /** Tells the container listeners of the bundle (key getEventKey(bundle, "MRNContainerListener")) and the global ones. */
        public void dispatchContainerWillCreate(ContainerEvents.ContainerCreateEvent event) {
            List<Object> targets = new ArrayList<>();
            CopyOnWriteArrayList<Object> list = keyed.get(getEventKey(event.getBundleName(), "MRNContainerListener"));
            if (list != null) {
                targets.addAll(list);
            }
            targets.addAll(global);
            for (Object target : targets) {
                if (target instanceof ContainerEventListener) {
                    ((ContainerEventListener) target).onContainerWillCreate(event);
                }
            }
        }
    }
}

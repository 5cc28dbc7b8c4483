// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.event.listeners): hears container events (no-ops by default).
package com.meituan.android.mrn.event.listeners;

public abstract class ContainerEventListener {
    public void onContainerWillCreate(ContainerEvents.ContainerCreateEvent event) {
    }
}

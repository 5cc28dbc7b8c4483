// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils.event): a listener that wants some events delivered synchronously.
package com.meituan.android.mrn.utils.event;

import java.util.Collection;

public interface SyncEventListener {
    Collection<SyncEvent> getSyncEvents();
}

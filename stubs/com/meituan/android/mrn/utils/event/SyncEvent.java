// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils.event): an event whose listeners run on the sending thread.
package com.meituan.android.mrn.utils.event;

public interface SyncEvent {
    String getName();
}

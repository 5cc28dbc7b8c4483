package com.talmetia.android.wrapper.locate;

/**
 * A holder of one value of type T that the location setup hands around (LocateRegistry.hostHolder).
 */
public abstract class Provider<T> {
}

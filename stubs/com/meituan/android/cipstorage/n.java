// Stand-in for the CIPS storage SDK (com.meituan.android.cipstorage.n): further storage kinds named by the callers (c: files kept until removed; f: files of the default kind).
package com.meituan.android.cipstorage;

public class n {
    public static final StorageConfig c = new StorageConfig("c", false);
    public static final StorageConfig f = new StorageConfig("f", false);
}

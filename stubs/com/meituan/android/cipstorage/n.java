// Stand-in for the CIPS storage SDK (com.meituan.android.cipstorage.n): further storage kinds named by the callers (c: files kept until removed).
package com.meituan.android.cipstorage;

public class n {
    public static final StorageConfig c = new StorageConfig("c", false);
}

// Stand-in for the CIPS storage SDK (com.meituan.android.cipstorage): writes values into a channel under a section name
// (the key is stored as "section:key"; an empty section keeps the key as is).
package com.meituan.android.cipstorage;

public class StorageWrapper {
    private final CIPStorageCenter center;

    private StorageWrapper(CIPStorageCenter center) {
        this.center = center;
    }

    public static StorageWrapper wrap(CIPStorageCenter center) {
        return new StorageWrapper(center);
    }

    private static String key(String key, String section) {
        return section == null || section.length() == 0 ? key : section + ":" + key;
    }

    public boolean setInteger(String key, int value, String section) {
        return center.setInteger(key(key, section), value);
    }

    public boolean setString(String key, String value, String section) {
        return center.setString(key(key, section), value);
    }

    public int getInteger(String key, int defValue, String section) {
        return center.getInteger(key(key, section), defValue);
    }

    public String getString(String key, String defValue, String section) {
        return center.getString(key(key, section), defValue);
    }
}

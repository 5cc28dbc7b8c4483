// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config.city): one city's info.
package com.meituan.android.mrn.config.city;

public class a {
    public long id;
    public String name;
}

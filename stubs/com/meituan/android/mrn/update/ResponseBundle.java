// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): a bundle version the update service
// offers (JSON fields of the same names).
package com.meituan.android.mrn.update;

import java.util.List;

public class ResponseBundle {
    public String id;
    public String name;
    public String version;
    public String url;
    public String md5;
    public String zipMd5;
    public String tags;
    public Object diff;
    public List<ResponseBundle> meta;
}

// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): the answer of a bundle update check (JSON).
package com.meituan.android.mrn.update;

import java.util.List;

public class MRNCheckUpdateResponse {
    public int code;
    public Body body;

    public static class Body {
        public List<ResponseBundle> bundles;
    }
}

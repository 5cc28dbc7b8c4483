// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config): gives the common parameters added to MRN requests.
package com.meituan.android.mrn.config;

import java.util.Map;

public interface k {
    Map<String, String> a();
}

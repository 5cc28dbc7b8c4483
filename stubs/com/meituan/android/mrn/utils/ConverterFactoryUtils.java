// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.utils): the converter factory MRN's requests use (Gson).
package com.meituan.android.mrn.utils;

import com.sankuai.meituan.retrofit2.Converter;

public class ConverterFactoryUtils {
    public static Converter.Factory getConverterFactory() {
        return com.sankuai.meituan.retrofit2.converter.gson.a.d();
    }
}

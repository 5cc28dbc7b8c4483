/*
 * Token response with a result string and an isExist flag, read through getters only; they start
 * as null and false.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class NormalResponse extends TokenBaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String result;
    public boolean isExist;

    public String getResult() {
        return result;
    }

    public boolean isExist() {
        return isExist;
    }
}

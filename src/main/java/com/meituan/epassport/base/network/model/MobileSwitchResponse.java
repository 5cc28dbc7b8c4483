/*
 * Token response that also carries a list of NeedAcctSwitch entries; the getter returns the list
 * as stored, which may be null.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MobileSwitchResponse extends TokenBaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<NeedAcctSwitch> getNeedAcctSwitch() {
        return needAcctSwitch;
    }

    public List<NeedAcctSwitch> needAcctSwitch;
}

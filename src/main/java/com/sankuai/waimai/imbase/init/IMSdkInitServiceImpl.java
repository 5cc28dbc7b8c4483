/*
 * Implements the IM SDK init service interface and adds no members beyond the patch hook field.
 */
package com.sankuai.waimai.imbase.init;

import com.meituan.android.imsdk.service.IMSdkInitService;
import com.meituan.robust.ChangeQuickRedirect;

public class IMSdkInitServiceImpl implements IMSdkInitService {
    public static ChangeQuickRedirect changeQuickRedirect;
}

// Stand-in for the MSI waimai extension models (com.meituan.msi.api.extension.wm.common): answer of
// recordWMDeepLinkBizInfo: whether the fields were logged.
package com.meituan.msi.api.extension.wm.common;

public class RecordWMDeepLinkBizInfoResponse {
    public boolean code;
}

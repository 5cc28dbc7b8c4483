// Stand-in for the MSI waimai extension models (com.meituan.msi.api.extension.wm.common): parameters of
// recordWMDeepLinkBizInfo: the business fields to log and the step they belong to.
package com.meituan.msi.api.extension.wm.common;

public class RecordWMDeepLinkBizInfoParam {
    public Object bizInfo;
    public String bizKey;
}

// Stand-in for the MSI waimai extension models (com.meituan.msi.api.extension.wm.common): parameters of getGBCityInfo.
package com.meituan.msi.api.extension.wm.common;

public class GetGBCityInfoParam {
    public String token;
}

// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): how generating an edited video ended.
package com.sankuai.meituan.mtlive.ugc.library;

public class GenerateResult {
    public int retCode;
    public String descMsg;
}

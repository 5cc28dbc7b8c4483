// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): how a recording ended (code, message, video and cover paths).
package com.sankuai.meituan.mtlive.ugc.library;

public class RecordResult {
    public int retCode;
    public String descMsg;
    public String videoPath;
    public String coverPath;
}

// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): settings of a video recording (resolution and fps/bitrate/gop, camera, duration limits in ms, edit and focus flags).
package com.sankuai.meituan.mtlive.ugc.library;

public class RecordConfig {
    public int resolution;
    public int fps;
    public int bitrate;
    public int gop;
    public boolean frontCamera;
    public int minDuration;
    public int maxDuration;
    public boolean needEdit;
    public boolean touchFocus;
}

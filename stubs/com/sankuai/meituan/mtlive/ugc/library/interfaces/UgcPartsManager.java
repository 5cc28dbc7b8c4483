// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library.interfaces): the recorded parts of a recording.
package com.sankuai.meituan.mtlive.ugc.library.interfaces;

public interface UgcPartsManager {
    void deleteLastPart();
}

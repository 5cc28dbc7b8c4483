// Stand-in for the Weaver page-performance SDK (com.meituan.android.common.weaver.interfaces.ffp): the first-frame
// (FFP) report of a page.
package com.meituan.android.common.weaver.interfaces.ffp;

public interface FFPReporter {

    /** One page's first-frame report. */
    class FFPReport {
    }
}

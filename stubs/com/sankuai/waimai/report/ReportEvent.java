// Stand-in for the waimai performance-report SDK (com.sankuai.waimai.report): the timed steps of the dynamic-tag layout
// and drawing.
package com.sankuai.waimai.report;

public enum ReportEvent {
    LAYOUT_START,
    LAYOUT_END,
    SPLIT,
    SPLIT_RESULT,
    TAG_DRAW_START,
    TAG_DRAW_END
}

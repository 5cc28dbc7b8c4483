/*
 * Immutable holder: all six values are set once in the constructor and stored as given, so the
 * valLab map is shared with the caller rather than copied.
 */
package com.meituan.android.common.statistics.exposure;

import java.util.Map;

/**
 * One module exposure (a module shown on a page): which page, module and parameters it belongs to.
 */
public class ExposureEntity {
    public final String pageInfoKey;
    public final String category;
    public final String bid;
    public final String cid;
    public final Map<String, Object> valLab;
    public final String exposureId;

    public ExposureEntity(String pageInfoKey, String category, String bid, String cid, Map<String, Object> valLab,
            String exposureId) {
        this.pageInfoKey = pageInfoKey;
        this.category = category;
        this.bid = bid;
        this.cid = cid;
        this.valLab = valLab;
        this.exposureId = exposureId;
    }
}

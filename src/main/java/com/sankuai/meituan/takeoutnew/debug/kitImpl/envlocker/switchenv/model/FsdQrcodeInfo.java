/*
 * Plain field holder for that QR payload. @Keep keeps the class and its field names through code
 * shrinking, which reflection-based parsing relies on.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.model;

import android.support.annotation.Keep;

/**
 * Bundle-lock QR code of the "fsd" source: {"source": "fsd", "id": ...}.
 */
@Keep
public class FsdQrcodeInfo {
    public String source;
    public long id;

    public long getId() {
        return id;
    }
}

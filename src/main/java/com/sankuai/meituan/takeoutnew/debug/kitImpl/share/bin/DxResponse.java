/*
 * Field holder for the upload answer. isSuccess requires both rescode 0 and a non-empty data, so a
 * 0 code with an empty URL still counts as a failure.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share.bin;

import android.support.annotation.Keep;

/**
 * Answer of the DaXiang image upload: a result code (0 = success), a message, and in data the
 * uploaded image's URL, which is what an image message sends.
 */
@Keep
public class DxResponse {
    public int rescode;
    public String message;
    public String data;

    public boolean isSuccess() {
        return rescode == 0 && data != null && data.length() > 0;
    }
}

/*
 * Derives the text to show for an IM message, reading only a data message's payload, as UTF-8.
 */
package com.sankuai.waimai.imbase.utils;

import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.IMMessage;

import java.nio.charset.StandardCharsets;

/**
 * The text to show for an IM message.
 */
public final class IMMessageUtils {
    private IMMessageUtils() {
    }

    /** A data message's bytes read as UTF-8 text; "" for a null message or one without text. */
    public static String getDisplayText(IMMessage message) {
        if (message instanceof DataMessage) {
            byte[] data = ((DataMessage) message).getData();
            // Malformed UTF-8 bytes become replacement characters rather than an error; every
            // other message type yields an empty string.
            return data == null ? "" : new String(data, StandardCharsets.UTF_8);
        }
        return "";
    }
}

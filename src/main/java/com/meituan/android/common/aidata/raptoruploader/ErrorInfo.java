/*
 * An immutable pair of an error code and its message, both set once by the constructor.
 */
package com.meituan.android.common.aidata.raptoruploader;

/**
 * An error of the AI-data part, with its code and message.
 */
public class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

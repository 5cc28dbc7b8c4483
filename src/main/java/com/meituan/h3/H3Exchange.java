/*
 * Holds the mutable state of a single request tracked on two paths, labelled h3 and h1. That state
 * covers the okhttp Call and Request, a Response.Builder, content lengths and received-byte
 * counters, status and error codes, timestamps, and a queue of H3Body chunks. fail and failQuic
 * stamp a completion time for their path, record an error code and then throw an H3Exception. A
 * quicCode of -60005 is sticky: once set, it overrides the error either method would otherwise
 * throw. toString renders most of the fields as a one-line summary.
 */
package com.meituan.h3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class H3Exchange {

    public long sessionId;
    public long nativePtr;
    public Call call;
    public Request request;
    public InputStream inputStream;
    public long startTime;
    public long createTime;
    public H3Metrics metrics;
    public Response.Builder responseBuilder;
    public String contentType;
    public String h3Range;
    public long contentLength;
    public long h3ContentLength;
    public long h1ContentLength;
    public long h3ReceivedBody;
    public long h1ReceivedBody;
    public int quicCode;
    public String quicMsg;
    public int h1Code;
    public String responseMsg;
    public int h3Status;
    public int h1Status;
    public long h3RequestTime;
    public long h3CompleteTime;
    public long h1RequestTime;
    public long h1CompleteTime;
    public boolean hasRetry;
    public String h1Range;
    public long lastWriteTime;
    public long lastReadTime;

    /**
     * Per-exchange deque created in the constructor; LinkedBlockingDeque allows one thread to add
     * chunks while another takes them.
     */
    public LinkedBlockingDeque<H3Body> bodyQueue;

    /**
     * Its body always throws, so a value is returned only through PatchProxy dispatch. Example:
     * with quicCode at -70001, fail(7, "y") sets h1Code to 7 and throws code 7. With quicCode at
     * -60005, it sets h1Code to -60005 and throws quicCode and quicMsg instead.
     */
    public H3Exception fail(int code, String msg) throws H3Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, 13275697)) {
            return (H3Exception) PatchProxy.accessDispatch(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, 13275697);
        }
        h1CompleteTime = System.currentTimeMillis();
        if (quicCode == -60005) {
            h1Code = quicCode;
            throw new H3Exception(quicCode, quicMsg);
        }
        h1Code = code;
        throw new H3Exception(code, msg);

    }

    /**
     * Example: with quicCode at -70001, failQuic(5, "x") stores 5 and "x" in quicCode and quicMsg
     * and throws them. Once quicCode is -60005, later calls leave both fields as they are and
     * rethrow them. h3CompleteTime is overwritten on every call.
     */
    public void failQuic(int code, String msg) throws H3Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, 6792056)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, 6792056);
            return;
        }
        h3CompleteTime = System.currentTimeMillis();
        if (quicCode == -60005) {
            throw new H3Exception(quicCode, quicMsg);
        }
        quicCode = code;
        quicMsg = msg;
        throw new H3Exception(code, msg);
    }

    public H3Exchange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15879656)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15879656);
            return;
        }

        // Ranges and contentType start as empty strings, while responseMsg, call, request and
        // metrics stay null until assigned elsewhere.
        h3Range = "";
        h1Range = "";
        hasRetry = false;
        bodyQueue = new LinkedBlockingDeque<>();
        contentLength = 0;
        h1ReceivedBody = 0;
        h3ReceivedBody = 0;
        h3ContentLength = 0;
        h1ContentLength = 0;
        lastReadTime = 0;
        lastWriteTime = 0;
        contentType = "";
        // Default error pair; it stays in place, and shows in toString, until failQuic or other
        // code assigns a new one.
        quicCode = -70001;
        quicMsg = "java read timeout";
        // Wall-clock milliseconds, the same clock fail and failQuic use for their completion
        // times.
        createTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11936257)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11936257);
        }
        // Omits call, request, inputStream, metrics, responseBuilder, bodyQueue, startTime and the
        // last read and write times.
        return "H3{" +
                "id=" + sessionId +
                ", ptr=" + nativePtr +
                ", h3_has_recv_body=" + h3ReceivedBody +
                ", h3_content_length=" + h3ContentLength +
                ", h1_has_recv_body=" + h1ReceivedBody +
                ", h1_content_length=" + h1ContentLength +
                ", quic_code=" + quicCode +
                ", content_length=" + contentLength +
                ", h1_code=" + h1Code +
                ", quic_msg='" + quicMsg + '\'' +
                ", content_type='" + contentType + '\'' +
                ", reponse_msg='" + responseMsg + '\'' +
                ", h3_status=" + h3Status +
                ", h1_status=" + h1Status +
                ", create_time=" + createTime +
                ", h3_request_time=" + h3RequestTime +
                ", h3_complete_time=" + h3CompleteTime +
                ", h1_request_time=" + h1RequestTime +
                ", h1_complete_time=" + h1CompleteTime +
                ", h3_range='" + h3Range + '\'' +
                ", h1_range='" + h1Range + '\'' +
                ", has_retry=" + hasRetry +
                '}';
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Wraps an already-decoded byte stream as an OkHttp response body whose type and length come from
 * a supplied header set rather than from the stream itself. StatisticsInterceptor builds one after
 * gzip decoding, with Content-Encoding and Content-Length removed from those headers. As a result,
 * contentLength then reports -1 and contentType uses whatever Content-Type header remains.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class DecodedResponseBody extends ResponseBody {

    /**
     * When PatchProxy.isSupport reports a patch for a method, that method hands its arguments to
     * PatchProxy.accessDispatch and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Headers headers;
    public BufferedSource source;

    public DecodedResponseBody(Headers headers, BufferedSource source) {
        if (PatchProxy.isSupport(new Object[]{headers, source}, this,
                changeQuickRedirect, 3367016)) {

            PatchProxy.accessDispatch(new Object[]{headers, source}, this,
                    changeQuickRedirect, 3367016);
            return;
        }
        this.headers = headers;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                597413)) {

            return (MediaType) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 597413);
        }
        String contentType = headers.get("Content-Type");
        // Returns null when no Content-Type header is present; otherwise the header text is parsed
        // as it stands.
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    public static long headersContentLength(Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null,
                changeQuickRedirect, 597990)) {

            return (Long) PatchProxy.accessDispatch(
                    new Object[]{headers}, null, changeQuickRedirect, 597990);
        }
        return parseContentLength(headers.get("Content-Length"));
    }

    public static long parseContentLength(String contentLengthString) {
        if (PatchProxy.isSupport(new Object[]{contentLengthString}, null,
                changeQuickRedirect, 2525046)) {

            return (Long) PatchProxy.accessDispatch(
                    new Object[]{contentLengthString}, null, changeQuickRedirect, 2525046);
        }
        // Null or non-numeric input such as "12abc" gives -1, the value this package uses for an
        // unknown length, while "42" gives 42.
        if (contentLengthString == null) return -1;
        try {
            return Long.parseLong(contentLengthString);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public long contentLength() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                7089582)) {

            return (Long) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 7089582);
        }
        // Reads only the stored headers, never the stream, so the length reflects whatever
        // Content-Length those headers still carry.
        return headersContentLength(headers);
    }

    @Override
    public BufferedSource source() {
        // Returns the stored source directly with no patch check, so reading it consumes the
        // decoded stream.
        return source;
    }
}

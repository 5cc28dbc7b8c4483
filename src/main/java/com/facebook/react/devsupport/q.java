/*
 * Reads a multipart body from a buffered source and hands each part to a listener as it completes.
 * d pulls data in 4096-byte reads into one growing buffer and searches it for the next boundary.
 * Each complete part goes to a, which splits it at the first blank line into a header map built by
 * c and a body. While a part is still arriving, its headers are parsed once complete so b can
 * report progress against the part's Content-Length. The field c keeps the time of the last
 * progress report across all parts read by one instance.
 */
package com.facebook.react.devsupport;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.ByteString;

public class q {
    public final String b;
    /**
     * Millis of the last progress report; starting at 0 means the first report is never throttled.
     */
    public long c;
    public final okio.BufferedSource a;

    public interface a {
        void b(Map<String, String> headers, Buffer body, boolean isLastPart) throws IOException;

        void a(Map<String, String> headers, long loaded, long total) throws IOException;
    }

    public q(okio.BufferedSource source, String boundary) {
        this.a = source;
        this.b = boundary;
    }

    // Splits one part into its headers and body and hands both to the listener
    public final void a(Buffer buffer, boolean isLastPart, a listener) throws IOException {
        ByteString headersDelimiter = ByteString.encodeUtf8("\r\n\r\n");
        long indexOf = buffer.indexOf(headersDelimiter);
        // Without a blank line the whole part is passed as body with null headers.
        if (indexOf == -1) {
            listener.b(null, buffer, isLastPart);
            return;
        }
        Buffer headers = new Buffer();
        Buffer body = new Buffer();
        buffer.read(headers, indexOf);
        buffer.skip(headersDelimiter.size());
        buffer.readAll(body);
        listener.b(c(headers), body, isLastPart);
    }

    // Reports progress at most every 16 ms, except for a finished part
    public final void b(Map<String, String> headers, long loaded, boolean done, a listener) throws IOException {
        if (headers == null || listener == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Reports within 16 ms of the previous one are dropped unless done is set, so the final
        // report for a part is never throttled.
        if (currentTimeMillis - this.c <= 16 && !done) {
            return;
        }
        this.c = currentTimeMillis;
        // A missing Content-Length gives a total of 0; a non-numeric one throws
        // NumberFormatException out of d.
        listener.a(headers, loaded, headers.get("Content-Length") != null ? Long.parseLong(headers.get("Content-Length")) : 0L);
    }

    public final Map<String, String> c(Buffer buffer) {
        Map<String, String> headers = new HashMap<>();
        for (String line : buffer.readUtf8().split("\r\n")) {
            int indexOf = line.indexOf(":");
            // Lines without a colon are skipped. Only the first colon splits, so values may
            // contain colons. A repeated name keeps its last value.
            if (indexOf != -1) {
                headers.put(line.substring(0, indexOf).trim(), line.substring(indexOf + 1).trim());
            }
        }
        return headers;
    }

    // Reads parts until the closing boundary; returns false if the source ends first
    public boolean d(a listener) throws IOException {
        ByteString delimiter = ByteString.encodeUtf8("\r\n--" + this.b + "\r\n");
        ByteString closeDelimiter = ByteString.encodeUtf8("\r\n--" + this.b + "--\r\n");
        ByteString headersDelimiter = ByteString.encodeUtf8("\r\n\r\n");
        Buffer content = new Buffer();
        long bytesSeen = 0;
        long chunkStart = 0;
        long headersLength = 0;
        Map<String, String> headers = null;
        while (true) {
            // The search backs up by the longer delimiter's length so a boundary split across two
            // reads is still found, but never before the current part's start.
            long searchStart = Math.max(bytesSeen - closeDelimiter.size(), chunkStart);
            long indexOf = content.indexOf(delimiter, searchStart);
            boolean isCloseDelimiter;
            // A regular boundary is looked for first; the closing one is tried only when none is
            // buffered.
            if (indexOf == -1) {
                indexOf = content.indexOf(closeDelimiter, searchStart);
                isCloseDelimiter = true;
            } else {
                isCloseDelimiter = false;
            }
            if (indexOf == -1) {
                bytesSeen = content.size();
                if (headers == null) {
                    // Headers are parsed once the blank line after them is buffered; headersLength
                    // then lets progress count body bytes only.
                    long headersEnd = content.indexOf(headersDelimiter, searchStart);
                    if (headersEnd >= 0) {
                        this.a.read(content, headersEnd);
                        Buffer headerBuffer = new Buffer();
                        content.copyTo(headerBuffer, searchStart, headersEnd - searchStart);
                        headersLength = headerBuffer.size() + headersDelimiter.size();
                        headers = c(headerBuffer);
                    }
                } else {
                    b(headers, content.size() - headersLength, false, listener);
                }
                // A read returning 0 or -1 ends the stream before the closing boundary.
                if (this.a.read(content, 4096L) <= 0) {
                    return false;
                }
                continue;
            }
            long chunkLength = indexOf - chunkStart;
            // chunkStart is 0 only before the first boundary, so that preamble is discarded; later
            // rounds skip the delimiter left at the buffer's head from the previous round.
            if (chunkStart > 0) {
                Buffer chunk = new Buffer();
                content.skip(chunkStart);
                content.read(chunk, chunkLength);
                b(headers, chunk.size() - headersLength, true, listener);
                a(chunk, isCloseDelimiter, listener);
                headersLength = 0;
                headers = null;
            } else {
                content.skip(indexOf);
            }
            if (isCloseDelimiter) {
                return true;
            }
            // The buffer now starts with the delimiter just found, so the next part begins after
            // it; for boundary "X" the delimiter "\r\n--X\r\n" is 7 bytes, so the part starts at
            // 7.
            chunkStart = delimiter.size();
            bytesSeen = chunkStart;
        }
    }
}

/*
 * Keeps a response body as a byte array, so it can be read more than once. Text is decoded at most
 * once and then reused, and JSON is parsed from that text at most once. getContent and getJson
 * lock on the same instance, so two threads never decode or parse the same body at the same time.
 */
package com.sankuai.waimai.platform.cache;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.waimai.foundation.utils.TextDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A response body already read into memory, so interceptors can look at its text and JSON without
 * using up the stream. source() always starts again from the first byte.
 */
public class CachedResponseBody extends ResponseBody {
    public final String contentType;
    public final byte[] bytes;
    public String content;
    public JsonElement json;
    public boolean parsed;

    public CachedResponseBody(String contentType, byte[] bytes) {
        this.contentType = contentType;
        // A null body becomes an empty array, so contentLength() is 0 and source() yields an empty
        // stream instead of failing.
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public InputStream source() {
        // A new stream over the same array on each call means no reader can use the body up for
        // the next one.
        return new ByteArrayInputStream(bytes);
    }

    public byte[] getBytes() {
        // This is the stored array itself. Changing it changes what source() returns, but text
        // that was already decoded stays cached.
        return bytes;
    }

    /**
     * The body as text, decoded with the content type's charset (UTF-8 by default).
     */
    public synchronized String getContent() {
        if (content == null) {
            content = TextDecoder.decodeString(bytes, contentType);
        }
        return content;
    }

    /**
     * The body parsed as JSON; null when it is not JSON.
     */
    public synchronized JsonElement getJson() {
        // The flag, not a null check, marks that parsing was done. A body that is not JSON stays
        // null and is not parsed again.
        if (!parsed) {
            json = TextDecoder.toJsonElement(getContent());
            parsed = true;
        }
        return json;
    }

    public JsonElement getJsonElement() {
        return getJson();
    }
}

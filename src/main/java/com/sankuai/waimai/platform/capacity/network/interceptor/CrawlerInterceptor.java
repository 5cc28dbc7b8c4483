/*
 * Intercepts each network response, reads its body as JSON, and reacts to verification or error
 * payloads recognized by ResponseParser. For a verification payload with a non-zero code and a
 * page URL, it opens that page through CrawlerManager and blocks the calling thread until a
 * listener reports start or stop, then either retries the same request or returns the response
 * with a null body. Error payloads open an information page, and a non-cached body is rebuilt from
 * the bytes already read, because reading it drained the original stream.
 */
package com.sankuai.waimai.platform.capacity.network.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.waimai.foundation.utils.TextDecoder;
import com.sankuai.waimai.platform.cache.CachedResponseBody;
import com.sankuai.waimai.platform.domain.manager.crawler.CrawlerManager;
import com.sankuai.waimai.platform.domain.manager.crawler.ResponseParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;

/**
 * Crawler Interceptor.
 */
public class CrawlerInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the listener of the most recent verification wait, and the listener unregisters itself
     * when either callback fires.
     */
    public CrawlerManager.CrawlerListener mCrawlerObserver;

    /**
     * Drains the whole body into memory and closes the stream; returns null for a null body and
     * throws an unchecked exception wrapping the cause on any read failure.
     */
    private byte[] readBytes(ResponseBody responseBody) {
        Object[] objArr = {responseBody};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11187790)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11187790);
        }
        if (responseBody != null) {
            InputStream inputStream = null;
            try {
                inputStream = responseBody.source();
                // Buffer.readFrom pulls the stream until its end, so the whole body sits in
                // memory.
                Buffer buffer = new Buffer();
                buffer.readFrom(inputStream);
                byte[] readByteArray = buffer.readByteArray();
                if (inputStream == null) {
                    return readByteArray;
                }
                // A failure while closing is ignored and the bytes already read are still
                // returned.
                try {
                    inputStream.close();
                    return readByteArray;
                } catch (Throwable th) {
                    return readByteArray;
                }
            } catch (Throwable th2) {
                if (inputStream == null) {
                    throw new RuntimeException(th2);
                }
                // After a read failure the stream is closed quietly, and the original cause is
                // rethrown in a RuntimeException for intercept to unwrap.
                try {
                    inputStream.close();
                } catch (Throwable th3) {
                }
                throw new RuntimeException(th2);
            }
        } else {
            return null;
        }
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2683155)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2683155);
        }
        Request request = chain.request();
        com.sankuai.meituan.retrofit2.raw.b a2 = chain.a(request);
        ResponseBody body = a2.body();
        byte[] bArr;
        JsonElement jsonElement;
        CachedResponseBody cachedBody;
        // A cached body that already has both parsed JSON and bytes is reused as is; if either is
        // missing, it is read and parsed like any other body.
        if (body instanceof CachedResponseBody && (cachedBody = (CachedResponseBody) body).getJsonElement() != null && cachedBody.getBytes() != null) {
            bArr = cachedBody.getBytes();
            jsonElement = cachedBody.getJsonElement();
        } else if (body != null) {
            try {
                bArr = readBytes(body);
            } catch (RuntimeException e) {
                // Unwrapping keeps read failures as the IOException this method declares, while
                // other causes surface as the RuntimeException.
                if (e.getCause() instanceof IOException) {
                    throw (IOException) e.getCause();
                }
                throw e;
            }
            // The bytes are decoded using the body's content type, then parsed into a JSON element
            // for both parsers.
            jsonElement = TextDecoder.toJsonElement(TextDecoder.decodeString(bArr, body.contentType()));
        } else {
            // A missing body gives both parsers null.
            jsonElement = null;
            bArr = null;
        }
        ResponseParser.VerifyInfo verifyInfo = new ResponseParser.VerifyInfo();
        if (ResponseParser.parseVerifyResult(jsonElement, verifyInfo)) {
            // A recognized payload with code 0 or no page URL opens nothing: the caller gets the
            // original status and headers with the body removed.
            if (verifyInfo.code == 0 || TextUtils.isEmpty(verifyInfo.verifyPageUrl)) {
                return new com.sankuai.meituan.retrofit2.raw.b.a(a2).g(null).h();
            }
            // zArr[0] holds the outcome, zArr[1] marks that a callback ran, and bArr2 serves only
            // as the lock; onStop sets true, onStart sets false.
            final boolean[] zArr = new boolean[2];
            final byte[] bArr2 = new byte[0];
            this.mCrawlerObserver = new CrawlerManager.CrawlerListener() {
                @Override
                public void onStart() {
                    // Each callback unregisters before signalling, so a later event cannot reach
                    // this listener again.
                    CrawlerManager.getInstance().unregisterListener(this);
                    synchronized (bArr2) {
                        zArr[0] = false;
                        zArr[1] = true;
                        bArr2.notify();
                    }
                }

                @Override
                public void onStop() {
                    CrawlerManager.getInstance().unregisterListener(this);
                    synchronized (bArr2) {
                        zArr[0] = true;
                        zArr[1] = true;
                        bArr2.notify();
                    }
                }
            };
            // The listener is registered before the page opens, so a result reported during
            // openLink is still caught.
            CrawlerManager.getInstance().registerListener(this.mCrawlerObserver);
            CrawlerManager.getInstance().openLink(com.meituan.android.singleton.c.b(), verifyInfo.verifyPageUrl);
            // Block until the verification page reports its result
            synchronized (bArr2) {
                try {
                    // Looping on the flag copes with a callback that ran before wait began and
                    // with wakeups where no callback has run.
                    while (!zArr[1]) {
                        bArr2.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
            // zArr[0] is true only after onStop; after onStart, or after an interrupted wait with
            // no callback, the response comes back with a null body.
            if (zArr[0]) {
                // The original request goes down the chain once more, and its response is returned
                // without being checked again here.
                return chain.a(request);
            }
            return new com.sankuai.meituan.retrofit2.raw.b.a(a2).g(null).h();
        }
        ResponseParser.ErrorInfo errorInfo = new ResponseParser.ErrorInfo();
        // An error payload opens a page with its description and customer IP, and the response is
        // still returned below.
        if (ResponseParser.parseErrorResult(jsonElement, errorInfo)) {
            CrawlerManager.getInstance().openPage(com.meituan.android.singleton.c.b(), errorInfo.desc, errorInfo.customerIp);
        }
        if (!(body instanceof CachedResponseBody)) {
            // The drained body is replaced by one over the same bytes with the same content type
            // and length; a null body stays null.
            return new com.sankuai.meituan.retrofit2.raw.b.a(a2).g(body != null ? body.newBuilder().g(body.contentType()).f(body.contentLength()).h(new ByteArrayInputStream(bArr)).e() : null).h();
        }
        // A CachedResponseBody is returned unchanged.
        return a2;
    }
}

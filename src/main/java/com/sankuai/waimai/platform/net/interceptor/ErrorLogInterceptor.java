/*
 * Times each request and reads the response JSON's code. When that code is neither 10000 nor 200,
 * it records a log entry through the inherited recordLog and queues an ErrorCodeRecord with the
 * shared reporter. intercept() stamps a start time, hands the result to logResponse(), and routes
 * IOException to logFailure() before rethrowing. logResponse() gets its body either from a
 * CachedResponseBody's parsed fields or by reading the raw stream, and in the second case returns
 * a rebuilt response so later readers still find the bytes. Codes from -100 to -199 also mark the
 * URL as abnormal.
 */
package com.sankuai.waimai.platform.net.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.waimai.foundation.utils.CharsetUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.cache.CachedResponseBody;
import com.sankuai.waimai.platform.capacity.log.NetErrorCodes;
import com.sankuai.waimai.platform.capacity.log.NetLogConfig;
import com.sankuai.waimai.platform.capacity.log.NetLogRecorder;
import com.sankuai.waimai.platform.net.intercepter.ErrorCodeRecord;
import com.sankuai.waimai.platform.net.intercepter.ErrorCodeReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;

/**
 * Logs requests whose URL starts with NetLogConfig.getUrlPrefix(). Transport failures and non-success
 * codes are always logged; success codes are logged only when shouldRecord allows. Bodies it
 * consumes are re-wrapped.
 */
public class ErrorLogInterceptor extends NetLogRecorder implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Uploads the error codes of all clients; made on the first error.
     */
    public static ErrorCodeReporter errorCodeReporter;

    /**
     * Synchronized lazy creation, so concurrent first errors share one reporter and one upload
     * executor.
     */
    public static synchronized ErrorCodeReporter getErrorCodeReporter() {
        if (errorCodeReporter == null) {
            errorCodeReporter = new ErrorCodeReporter();
        }
        return errorCodeReporter;
    }

    /**
     * Returns defaultCode for null text, text that isn't a JSON object, a missing or non-primitive
     * code, or any parse error, which is logged. Otherwise the number goes through
     * NetErrorCodes.resolveCode with defaultCode. A string code such as "abc" makes getAsInt
     * throw, so it is logged and defaultCode is returned.
     */
    public final int parseCodeFromString(String json, int defaultCode) {
        if (PatchProxy.isSupport(new Object[]{json, new Integer(defaultCode)}, this, changeQuickRedirect,
                14297676)) {
            return (int) PatchProxy.accessDispatch(
                    new Object[]{json, new Integer(defaultCode)}, this, changeQuickRedirect, 14297676);
        }

        if (json == null) {
            return defaultCode;
        }

        try {
            JsonElement element = new JsonParser().parse(json);
            if (element != null && element.isJsonObject()) {
                JsonElement code = element.getAsJsonObject().get("code");
                if (code != null && code.isJsonPrimitive()) {
                    return NetErrorCodes.resolveCode(code.getAsInt(), defaultCode);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return defaultCode;
    }

    /**
     * Same rules as parseCodeFromString but for an already parsed element and with no try block: a
     * primitive code that isn't numeric throws out of here, and logResponse catches it.
     */
    public final int parseCodeFromJson(JsonElement element, int defaultCode) {
        if (PatchProxy.isSupport(new Object[]{element, new Integer(defaultCode)}, this, changeQuickRedirect, 11007732)) {
            return (int) PatchProxy.accessDispatch(new Object[]{element, new Integer(defaultCode)}, this,
                    changeQuickRedirect, 11007732);
        }

        if (element == null || !element.isJsonObject()) {
            return defaultCode;
        }

        JsonElement code = element.getAsJsonObject().get("code");
        if (code == null || !code.isJsonPrimitive())
            return defaultCode;

        return NetErrorCodes.resolveCode(code.getAsInt(), defaultCode);
    }

    /**
     * Reads the whole stream into memory and returns its bytes, or null if reading fails. The
     * stream is closed either way, so the body can't be read again and callers must rebuild it
     * from the returned bytes.
     */
    public final byte[] readBody(@NonNull ResponseBody body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, 5435777)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect,
                    5435777);
        }
        byte[] result = null;
        InputStream in = null;
        try {
            in = body.source();
            Buffer buffer = new Buffer();
            buffer.readFrom(in);
            result = buffer.readByteArray();
        } catch (Throwable e) {
            Logger.logException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
                // do nothing
            }
        }
        return result;
    }

    /**
     * Serializes the request body into memory and decodes it as UTF-8; a null body or a failed
     * write gives an empty string.
     */
    public final String bodyToString(RequestBody requestBody) {
        if (PatchProxy.isSupport(new Object[]{requestBody}, this, changeQuickRedirect, 10852443)) {
            return (String) PatchProxy.accessDispatch(new Object[]{requestBody}, this, changeQuickRedirect,
                    10852443);
        }
        if (requestBody == null) return "";

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            requestBody.writeTo(buffer);
            return new String(buffer.toByteArray(), "UTF-8");
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            try {
                buffer.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }

        return "";
    }

    /**
     * begin is the time stamped in intercept() and goes into ErrorCodeRecord for its duration. The
     * request body is rendered again for each log entry.
     */
    public final com.sankuai.meituan.retrofit2.raw.b logResponse(String url, RequestBody requestBody,
            com.sankuai.meituan.retrofit2.raw.b response, long begin) {
        if (PatchProxy.isSupport(new Object[]{url, requestBody, response}, this, changeQuickRedirect, 1889584)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(new Object[]{url, requestBody, response}, this,
                    changeQuickRedirect, 1889584);
        }
        // 只处理指定前缀下的请求
        if (!url.startsWith(NetLogConfig.getUrlPrefix()))
            return response;

        // With no response the log gets code 0 and no content, and with no body it gets the HTTP
        // code. Neither case queues an ErrorCodeRecord.
        if (response == null) {
            recordLog(url, bodyToString(requestBody), 0, null);
        } else if (response.body() == null) {
            recordLog(url, bodyToString(requestBody), response.code(), null);
        } else {
            ResponseBody body = response.body();
            byte[] bytes = null;
            String content = null;
            int code = response.code();
            // The cached path is taken only when json, content and bytes are all present; a body
            // missing any of them is read from its stream like a plain one.
            if (body instanceof CachedResponseBody
                    && ((CachedResponseBody) body).getJson() != null
                    && ((CachedResponseBody) body).getContent() != null
                    && ((CachedResponseBody) body).getBytes() != null) {
                bytes = ((CachedResponseBody) body).getBytes();
                content = ((CachedResponseBody) body).getContent();
                try {
                    code = parseCodeFromJson(((CachedResponseBody) body).getJson(), code);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else {
                String charsetName = body.contentType();
                bytes = readBody(body);
                content = CharsetUtils.decode(bytes, charsetName);
                code = parseCodeFromString(content, code);
            }

            // Java division truncates toward zero, so codes -100 through -199 give -1 (for example
            // -150 / 100 == -1), while -99 gives 0 and -200 gives -2.
            if (code / 100 == -1) {
                NetErrorCodes.getInstance().recordAbnormalUrl(url);
            }

            // The log entry gets the HTTP status from response.code(), while the ErrorCodeRecord
            // gets the code taken from the body. For example, HTTP 200 with a body code that
            // resolves to 500 logs 200 and queues 500.
            if (code == 10000 || code == 200) {
                if (shouldRecord(url)) {
                    recordLog(url, bodyToString(requestBody), response.code(), content);
                }
            } else {
                recordLog(url, bodyToString(requestBody), response.code(), content);
                // Only the path is kept, so query parameters never reach the reporter; traceId and
                // upstream stay null.
                getErrorCodeReporter().report(new ErrorCodeRecord(Uri.parse(url).getPath(), code, content, null, null, begin));
            }
            // 原始 body 已被读出，需要重建响应
            if (bytes != null && !(body instanceof CachedResponseBody)) {
                // The new body keeps the original's content type and length and streams the bytes
                // already read. A cached body isn't rebuilt and leaves with the original response.
                ResponseBody newBody = body.newBuilder()
                        .g(body.contentType())
                        .f(body.contentLength())
                        .h(new ByteArrayInputStream(bytes))
                        .e();
                return new com.sankuai.meituan.retrofit2.raw.b.a(response)
                        .g(newBody)
                        .h();
            }
        }
        return response;
    }

    public final void logFailure(String url, RequestBody requestBody, String message) {
        if (PatchProxy.isSupport(new Object[]{url, requestBody, message}, this, changeQuickRedirect, 8382366)) {
            PatchProxy.accessDispatch(new Object[]{url, requestBody, message}, this, changeQuickRedirect,
                    8382366);
            return;
        }
        // 只处理指定前缀下的请求
        if (!url.startsWith(NetLogConfig.getUrlPrefix()))
            return;
        // Code 0 with the exception message marks a transport failure in the log; no
        // ErrorCodeRecord is queued for it.
        recordLog(url, bodyToString(requestBody), 0, message);
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 8128740)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect,
                    8128740);
        }
        Request request = chain.request();
        // Taken before the request is passed on, so the record's duration covers the network call
        // and the body reading done in logResponse.
        long begin = System.currentTimeMillis();
        try {
            com.sankuai.meituan.retrofit2.raw.b response = chain.a(request);
            return logResponse(request.url(), request.body(), response, begin);
        } catch (IOException fail) {
            logFailure(request.url(), request.body(), fail.getMessage());
            // Rethrown after logging so the caller still sees the failure.
            throw fail;
        }
    }
}

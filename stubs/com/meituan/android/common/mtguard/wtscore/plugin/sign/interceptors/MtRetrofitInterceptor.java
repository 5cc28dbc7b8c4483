// Stand-in for the MTGuard security SDK's request signing (com.meituan.android.common.mtguard...interceptors): puts an
// "mtgsig" header on each request: {"t": time in ms, "s": SHA-256 hex of method, url and time}. No server checks it here.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MtRetrofitInterceptor implements Interceptor {

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(a chain) throws IOException {
        Request request = chain.request();
        long time = System.currentTimeMillis();
        String signature = sha256(request.method() + "\n" + request.url() + "\n" + time);
        Request signed = request.newBuilder()
                .addHeader("mtgsig", "{\"t\":" + time + ",\"s\":\"" + signature + "\"}")
                .build();
        return chain.a(signed);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : digest) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

/*
 * Sends a map engine GET through HttpRequestWrapper to a local HTTP server and checks that the
 * answer comes back through the callback given to setHttpResponse. The callback is set before get,
 * because the wrapper answers only through it. The server is kept in a field so the @After method
 * stops it even when the test fails.
 */
package com.sankuai.meituan.mapsdk.core;

import android.net.Uri;
import android.os.Looper;

import com.meituan.mtmap.rendersdk.HttpCallback;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map engine's requests: HttpRequestWrapper hands them to the SDK's HTTP provider (RenderHttpManager), which
 * sends them to the URL's own host and answers back through the wrapper's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestWrapperTest {
    private HttpServer server;

    @After
    public void stop() {
        // The null check covers a test that failed before the server was created.
        if (server != null) {
            server.stop(0);
        }
    }

    // A tile host with a port keeps its port: the request reaches it and its answer comes back.
    @Test
    public void getToHostWithPortAnswersThroughCallback() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] asked = new String[1];
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().getPath();
            byte[] body = "tile".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        MapInitializer.initMapSDK(RuntimeEnvironment.getApplication());

        // answer[0] holds the status code and answer[1] the body text or the failure exception;
        // the wait below stops once answer[1] is set, so either outcome ends it.
        final Object[] answer = new Object[2];
        HttpRequestWrapper request = new HttpRequestWrapper();
        request.setHttpResponse(new HttpCallback.HttpResponse() {
            @Override
            public void onResponse(int code, Map<String, Object> headers, byte[] data) {
                answer[0] = code;
                answer[1] = new String(data);
            }

            @Override
            public void onFailure(Exception exception) {
                answer[1] = exception;
            }
        });
        // The URL keeps the server's port, and its path must reach the server unchanged.
        request.get(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/tile/style"),
                new HashMap<String, Object>(), new HashMap<String, Object>());
        // Polls at most 100 times 50 ms, about 5 seconds, running the main looper each round in
        // case the callback is posted to it.
        for (int i = 0; i < 100 && answer[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The body is checked first, so a failure that stored an exception in answer[1] shows up
        // in this assertion's message.
        assertEquals("tile", answer[1]);
        assertEquals(200, answer[0]);
        assertEquals("/tile/style", asked[0]);
    }
}

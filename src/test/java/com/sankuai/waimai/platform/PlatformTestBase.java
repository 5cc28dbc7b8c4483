/*
 * Gives platform tests a fresh platform and a local HTTP host. resetPlatform nulls the platform's
 * singletons and cached Retrofit instances before each test, so startApp builds them anew.
 * startHost opens a loopback server whose handler records each request URI in requests, answers
 * with the next body from answers, and points the platform's hosts at it. stopHost stops the
 * server and the error-code reporter after the test. A test must queue at least one answer before
 * a request reaches the host. locateAt sets the device fix the app may read.
 */
package com.sankuai.waimai.platform;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.waimai.foundation.core.base.activity.ActivityStackManager;
import com.sankuai.waimai.foundation.location.net.RetrofitManager;
import com.sankuai.waimai.foundation.utils.activity.ActivityTracker;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.domain.manager.crawler.CrawlerManager;
import com.sankuai.waimai.platform.net.interceptor.ErrorLogInterceptor;
import com.sankuai.waimai.platform.net.util.UrlConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with the platform's singletons dropped, and a host that answers the platform's
 * requests with the bodies a test queues (the last one again when the queue runs out).
 */
public abstract class PlatformTestBase extends HandlersTestBase {
    /**
     * Synchronized lists, because the server's handler thread writes them while the test thread
     * reads them.
     */
    protected final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
    protected final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    protected HttpServer host;

    @Before
    public void resetPlatform() {
        // Dropping the cached instances makes each test start the platform from nothing; otherwise
        // state from an earlier test's start would carry over.
        WmPlatform.instance = null;
        ActivityTracker.instance = null;
        ActivityStackManager.instance = null;
        CrawlerManager.instance = null;
        RetrofitManager.defaultRetrofit = null;
        RetrofitManager.retrofitByClass.clear();
        NetworkErrorHandler.errorDialog = null;
        ErrorLogInterceptor.errorCodeReporter = null;
    }

    @After
    public void stopHost() {
        if (host != null) {
            host.stop(0);
        }
        // No upload of this test's error codes runs later, during another test.
        if (ErrorLogInterceptor.errorCodeReporter != null) {
            // shutdownNow on the reporter's executor keeps its timed upload from running after
            // this test ends.
            ErrorLogInterceptor.errorCodeReporter.executor.shutdownNow();
        }
    }

    /** Starts the answering host and points the platform's hosts at it. */
    protected void startHost() throws IOException {
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // uses the system default.
        host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String body;
            synchronized (answers) {
                // Takes the head of the queue while more than one body is left, then keeps
                // answering with the last one: with answers [A, B], requests get A, B, B and so
                // on. With no body queued, get(0) throws inside the handler.
                body = answers.size() > 1 ? answers.remove(0) : answers.get(0);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            // The length is the byte count of the UTF-8 body, not its character count, since the
            // bodies carry non-ASCII text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        host.start();
        String url = "http://127.0.0.1:" + host.getAddress().getPort();
        // Both the market host and the API base URL are redirected to the same server, so either
        // kind of request lands in requests.
        pointHostAt(app, "http://i.market.example", url);
        pointHostAt(app, UrlConfig.apiBaseUrl, url);
    }

    /** The device's last known fix, which the app may read. */
    protected void locateAt(double lat, double lng) {
        // The permission and an enabled GPS provider are set so the app is allowed to read the fix
        // set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** As a developer does in the env switch: test env, prod's URL set to baseUrl. */
    protected static void pointHostAt(Context context, String prod, String baseUrl) {
        // Delegates to the login tests' helper, so both suites switch hosts the same way.
        AppFlowTestBase.pointHostAt(context, prod, baseUrl);
    }
}

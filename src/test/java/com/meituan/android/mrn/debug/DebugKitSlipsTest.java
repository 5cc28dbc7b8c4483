/*
 * Robolectric tests of two debug tools: a runtime-env log collector that must write a JSON file
 * holding device info, app info and dependencies, and a remote debugger that must send text over
 * its socket when switched on. The debugger tests share openDebugPage, which chains a
 * RecordingSocket through a debugger client, a remote executor and an instance manager into a
 * context and root view, then makes a page using that view the current container. Messages may
 * arrive after setRemoteDebugger returns, so awaitSent polls for them. Each debugger test ends by
 * turning the debugger off and clearing the current container, so the next test starts from
 * neither.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.JSDebuggerWebSocketClient;
import com.facebook.react.devsupport.WebsocketJavaScriptExecutor;
import com.facebook.react.devsupport.f;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.debug.logcollect.LogCollectors;
import com.meituan.android.mrn.debug.logcollect.ResultCollector;
import com.meituan.android.mrn.debug.websocket.DebuggerBridgeManager;
import com.meituan.android.mrn.utils.ContainerUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 11, item 4: the runtime-env log holds the device snapshot, and the remote debugger sends
 * again once it is turned off and on, and keeps sending while it is on.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugKitSlipsTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; the collector writes its
     * log file there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void runtimeEnvLogHoldsTheDeviceAndAppInfo() throws Exception {
        // Collector names map to their option maps; only "runtime-env" is asked for, with no
        // options, and the test uses the first collector returned.
        Map<String, Map<String, Object>> config = new HashMap<>();
        config.put("runtime-env", Collections.<String, Object>emptyMap());
        List<ResultCollector<File>> collectors = LogCollectors.createCollectors(RuntimeEnvironment.getApplication(), folder.getRoot(), config);
        ResultCollector<File> collector = collectors.get(0);
        // The result file is read only after stop, so the log must be complete by then.
        collector.start();
        collector.stop();

        JSONObject log = new JSONObject(new String(Files.readAllBytes(collector.getResult().toPath()), "UTF-8"));
        // MODEL must equal the value Robolectric reports for Build.MODEL, and the nested VERSION
        // object must have an SDK_INT key.
        assertEquals(android.os.Build.MODEL, log.getJSONObject("DeviceInfo").getString("MODEL"));
        assertTrue(log.getJSONObject("DeviceInfo").getJSONObject("VERSION").has("SDK_INT"));
        assertTrue(log.has("AppInfo"));
        assertTrue(log.has("Dependencies"));
    }

    /** A debugger socket that keeps what is sent over it. */
    static class RecordingSocket implements WebSocket {
        /**
         * Tests read this list while sends may be added from another thread, hence the
         * copy-on-write list.
         */
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override public Request request() { return null; }
        @Override public long queueSize() { return 0; }
        /**
         * Only text frames are kept; a binary send is refused by returning false.
         */
        @Override public boolean send(String text) { sent.add(text); return true; }
        @Override public boolean send(ByteString bytes) { return false; }
        @Override public boolean close(int code, String reason) { return true; }
        @Override public void cancel() { }
    }

    private static void awaitSent(RecordingSocket socket, int count) throws InterruptedException {
        // Polls every 10 ms and fails with "timed out" once 10 seconds pass without count
        // messages.
        long end = System.currentTimeMillis() + 10_000;
        while (socket.sent.size() < count) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Puts a debug page whose remote executor talks over socket on screen; returns its context. */
    private static ReactApplicationContext openDebugPage(RecordingSocket socket) {
        // The socket is handed to the client as already open, and the executor sends through that
        // client.
        JSDebuggerWebSocketClient client = new JSDebuggerWebSocketClient();
        client.onOpen(socket);
        WebsocketJavaScriptExecutor executor = new WebsocketJavaScriptExecutor();
        executor.connect(client);
        f devSupport = new f(true);
        devSupport.setRemoteExecutor(executor);
        ReactInstanceManager manager = new ReactInstanceManager(devSupport);
        ReactApplicationContext context = manager.createReactContext(RuntimeEnvironment.getApplication());
        final ReactRootView rootView = new ReactRootView(context);
        rootView.setReactInstanceManager(manager);
        // A page with fixed bundle and component names whose root view is the one bound to the
        // manager above.
        MRNContainer page = new MRNContainer() {
            @Override public String getBundleName() { return "rn_mrn_mrn-debug"; }
            @Override public String getMainComponentName() { return "mrndebug"; }
            @Override public Bundle getLaunchOptions() { return null; }
            @Override public ReactRootView getReactRootView() { return rootView; }
        };
        ContainerUtils.setCurrentContainer(page);
        return context;
    }

    @Test
    public void remoteDebuggerSendsAgainAfterOffAndOn() throws Exception {
        RecordingSocket socket = new RecordingSocket();
        ReactApplicationContext context = openDebugPage(socket);
        DebuggerBridgeManager.setRemoteDebugger(true, context, null);
        awaitSent(socket, 1);
        // The first message must be JSON whose tag is "mrntest".
        assertEquals("mrntest", new JSONObject(socket.sent.get(0)).getString("tag"));

        DebuggerBridgeManager.setRemoteDebugger(false, context, null);
        // The off state must show at once, before it is switched on again.
        assertTrue(!DebuggerBridgeManager.isRemoteDebuggerEnabled());
        DebuggerBridgeManager.setRemoteDebugger(true, context, null);
        // A second message after re-enabling shows that sending starts again.
        awaitSent(socket, 2);
        DebuggerBridgeManager.setRemoteDebugger(false, context, null);
        ContainerUtils.setCurrentContainer(null);
    }

    @Test
    public void remoteDebuggerKeepsSendingWhileOn() throws Exception {
        RecordingSocket socket = new RecordingSocket();
        ReactApplicationContext context = openDebugPage(socket);
        DebuggerBridgeManager.setRemoteDebugger(true, context, null);
        // Reaching two messages without toggling shows that it sends more than once while on.
        awaitSent(socket, 2);
        DebuggerBridgeManager.setRemoteDebugger(false, context, null);
        ContainerUtils.setCurrentContainer(null);
    }
}

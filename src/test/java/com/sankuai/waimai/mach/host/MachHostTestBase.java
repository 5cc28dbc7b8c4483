/*
 * Base for the playground tests. openPlayground zips a template (with data.json when given),
 * serves it through Launcher.Run.serve, and opens MachPlaygroundActivity on the server's
 * /template/card.zip URL. It then waits for the first download to be parsed and rendered. Because
 * the server reads the served reference, a test can swap in other bytes so that the next poll sees
 * a changed template. stopServer stops the server after every test.
 */
package com.sankuai.waimai.mach.host;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.health.doctor.Launcher;
import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the Mach playground on a template zip served from a local HTTP server (the launcher's template server, as a
 * scanned template link does) and lets the playground's first load and render finish.
 */
public abstract class MachHostTestBase {
    /**
     * Set by openPlayground; it stays null if a test never opens a playground.
     */
    private HttpServer server;
    /** The template zip the server serves (ETag: its MD5); a test may put another there. */
    protected final AtomicReference<byte[]> served = new AtomicReference<>();

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /** The playground, with the template and data rendered into its content view. */
    protected MachPlaygroundActivity openPlayground(String templateJson, String dataJson) throws Exception {
        // Without data the zip holds only template.json; with data it also holds data.json.
        served.set(dataJson == null ? Launcher.Run.zip("template.json", templateJson)
                : Launcher.Run.zip("template.json", templateJson, "data.json", dataJson));
        server = Launcher.Run.serve(served);
        String url = Launcher.Run.url(server) + "/template/card.zip";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), MachPlaygroundActivity.class);
        MachPlaygroundActivity playground = Robolectric.buildActivity(MachPlaygroundActivity.class, intent).setup().get();
        // Waits up to 100 rounds of 30 ms (3 s) for templatePackage, the parsed download, idling
        // the main looper each round so the download callback can run. The final idle lets the
        // render posted after it finish.
        for (int i = 0; i < 100 && playground.templatePackage == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return playground;
    }

    /** Every view of the type under root, depth first. */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        // Unlike MachAssistantTest's find, this collects every match, the root included, in
        // depth-first order, and returns an empty list when nothing matches.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}

/*
 * Runs the app headless from the command line: main folds its arguments into one system property
 * and runs the nested Run test under JUnit, exiting 0 or 1 by its outcome. Run starts the first
 * activity and then takes each step in order. Setup steps start a local HTTP server once, point
 * the app's hosts at it or load data into it, and go on to the next step. Action steps click,
 * type, touch, scan, call modules or wait, and are followed by printing what reached the servers,
 * the toasts and script events, and a numbered screenshot with the texts shown. Counters on Run
 * remember how much of each list was printed, so each print shows only new entries.
 */
package com.sankuai.health.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.server.MachBundleServer;
import com.sankuai.waimai.machpro.instance.MPInstance;
import com.sankuai.waimai.platform.server.ReverseGeocodeServer;

import com.meituan.android.mrn.server.MRNBundleServer;
import com.google.gson.JsonObject;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.server.ReportServer;
import com.meituan.met.mercury.load.server.DDServer;
import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.meituan.android.edfu.mbar.view.MbarScanActivity;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.UpgradeServer;
import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.health.doctor.server.DoctorApiServer;
import com.sankuai.meituan.takeoutnew.debug.DebugKitTestBase;
import com.sankuai.meituan.takeoutnew.debug.server.DaXiangServer;
import com.sankuai.meituan.takeoutnew.debug.server.KitListServer;
import com.sankuai.meituan.takeoutnew.debug.server.LoganServer;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.meituan.android.mrn.container.MRNRootView;
import com.meituan.msi.ApiHost;
import com.meituan.msi.bean.c;
import com.talmetia.android.wrapper.knb.KnbWebActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as `am start` does on a device: starts the manifest's launcher activity (or the
 * activity class or intent URI given as the first argument) under Robolectric, runs the main
 * looper, writes the screen to target/screen-N.png and prints the texts shown.
 * Further arguments are steps: "click:<view id name>" taps that view in the top window,
 * "type:<view id name>=<text>" types into that field, "wait:<ms>" runs the main looper that long
 * and follows an activity that was started meanwhile, and "restart" starts the launcher activity
 * again. "sms:<code>", "password:<account>=<password>" and
 * "doctor:<login>=<accountId>,<doctorId>,<name>[,<hospitalId>,<hospitalName>]" set up the outside
 * world: what the sign-in service accepts and the doctor accounts of the doctor API server stand-in;
 * "upgrade:<versionCode>[=<versionName>]" the version the update server stand-in distributes;
 * "bundle:<name>=<version>[,<version>...]" the bundles the MRN bundle server stand-in holds;
 * "collector" starts the analytics report collector stand-in and names it as the report URL in the
 * analytics Horn config; from then on the events it takes are printed after each step;
 * "dd:<business>/<bundle>=<content>" a bundle the DD delivery server stand-in holds (the bundles it
 * delivers are printed after each step);
 * "touch:<text>" taps with a finger the view that shows the text (for views with no id, or that
 * react to touch only, such as the debug kit's float entrance "DEV"), "tap:<x>,<y>" at that point, "scan:<text>" has the scanner
 * screen on top decode the text, and "kits:<mis>=<category>:<tool name>@<tool key>,..." starts the
 * debug kit's servers (tool list, DaXiang, Logan log server; the env switch pointed at them) and
 * gives the tool-list server these tools for the mis ("kits:" alone starts them only); what
 * reaches these servers is printed;
 * "rn:<Module>.<method>[=<json args array>]", "msi:<api>.<method>[=<json>]" and
 * "knb:<method>[=<json>]" do what a page's JavaScript does: a call to the current MRN page's
 * native module, to an MSI API from the current activity, or to the current web page's KNB
 * bridge; the answer is printed;
 * "mach-template:<template json>" serves a Mach template ("${mach}" in later steps is its URL; given
 * again, the new template at that URL, with an ETag so that an unchanged one answers 304),
 * "machpro:<bundle name>=<page json>" gives the Mach bundle manager a MachPro bundle, and
 * "machpro-server:<page json>" serves a MachPro bundle as its dev server ("${machpro}" in later steps
 * is its URL), whose "machpro-push:<bundle name>" the MachPro sandbox on screen receives;
 * "mach-bundle:<name>=<version>[,...]" has the Mach bundle release server stand-in publish those versions;
 * "geocode" starts the reverse-geocode stand-in, "location:<lat>,<lng>" gives the device a GPS fix and
 * "grant:<permission>" is the user's Allow for a permission the manifest declares;
 * "rn-view:<name>=<json props>" has the current MRN page's view manager of that name make a view for the page.
 * click, type and touch wait a few seconds for their view to show. After each step the toasts shown and what
 * reached the script side of the MachPro and Mach pages are printed.
 */
public class Launcher {
    // Robolectric loads the test class again in its own class loader, so the arguments travel as a
    // system property.
    static final String ARGUMENTS = "launcher.arguments";

    /**
     * The first argument is kept whole, empty when absent; each later argument is split on
     * whitespace, so one quoted argument may hold several steps and no step can contain a space;
     * e.g. {"", "click:a  wait:500"} gives the lines "", "click:a" and "wait:500".
     */
    public static void main(String[] args) {
        List<String> list = new ArrayList<>();
        // The first slot is always filled, so the start target stays at index 0 even with no
        // arguments at all.
        list.add(args.length > 0 ? args[0] : "");
        for (int i = 1; i < args.length; i++) {
            for (String step : args[i].trim().split("\\s+")) {
                if (!step.isEmpty()) {
                    list.add(step);
                }
            }
        }
        // Joined with newlines, the separator Run splits on again.
        System.setProperty(ARGUMENTS, String.join("\n", list));
        // runClasses prints nothing itself, so the traces of the failures are printed here.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is the outcome: 0 when Run passed, 1 when any step threw or an assertion
        // failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics makes draw produce real pixels in the screenshot bitmap, and the fixed
     * 360×780 dp qualifiers keep the PNG size the same between runs.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp")
    public static class Run {
        /**
         * Number of PNGs written; show increments it before use, so files are numbered from 1.
         */
        int shot;
        DoctorApiServer apiServer;
        UpgradeServer upgradeServer;
        MRNBundleServer bundleServer;
        ReportServer collector;
        /**
         * How many collector events were printed; show continues from this index.
         */
        int eventsShown;
        DDServer ddServer;
        int ddShown;
        KitListServer kitServer;
        DaXiangServer daXiangServer;
        LoganServer loganServer;
        /**
         * How far the tool-list server's clicks and the message server's messages were printed;
         * printArrivals continues from these indexes.
         */
        int kitClicks;
        int daXiangMessages;
        /**
         * Keys of log-server entries already reported, made of the entry's key and its content
         * length, so an entry is reported again when its length changes.
         */
        final Set<String> logsSeen = new HashSet<>();
        /** The activities started, the top one last. */
        final List<Activity> started = new ArrayList<>();
        /**
         * Set by the first mach-template step only; later templates replace the body behind the
         * same URL.
         */
        String machUrl;
        /** The zip the template server of the mach-template: steps serves. */
        final AtomicReference<byte[]> machTemplate = new AtomicReference<>();
        /**
         * Each machpro-server step starts a new server and replaces this URL with its own.
         */
        String machProUrl;
        ReverseGeocodeServer geoServer;
        MachBundleServer machBundleServer;
        /** The last view an rn-view: step made that takes children, and its manager. */
        ViewGroup rnParent;
        ViewGroupManager rnParentManager;
        /**
         * Index into Robolectric's list of shown toasts, which only grows, up to which toasts were
         * printed.
         */
        int toastsShown;
        /** How many of each page's script-side events (MachPro) or script calls (Mach) were printed. */
        final Map<Object, Integer> scriptShown = new IdentityHashMap<>();

        @Test
        public void start() throws Exception {
            // split with limit -1 keeps empty lines, so an empty first target is still an element.
            String[] arguments = System.getProperty(ARGUMENTS, "").split("\n", -1);
            Application app = RuntimeEnvironment.getApplication();
            // The first element picks the start: empty means the manifest's launcher intent,
            // anything with a colon is parsed as an intent URI, and a bare dotted name is taken as
            // an activity class of the app's package.
            String first = arguments.length > 0 ? arguments[0].trim() : "";
            Intent intent;
            if (first.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else if (first.contains(":")) {
                intent = Intent.parseUri(first, 0);
            } else {
                intent = new Intent().setClassName(app, first);
            }
            // The first screen is drawn before any step, as screen-1.png.
            Activity activity = start(app, intent);
            show(activity);
            for (int i = 1; i < arguments.length; i++) {
                String step = arguments[i];
                // Placeholders are replaced only once their URL exists; before that, ${mach} or
                // ${machpro} stays literal in the step.
                step = machUrl == null ? step : step.replace("${mach}", machUrl);
                step = machProUrl == null ? step : step.replace("${machpro}", machProUrl);
                if (step.startsWith("mach-template:")) {
                    // mach-template:<template json>: a template server (127.0.0.1) serves it zipped as a
                    // scanned template link would; "${mach}" in later steps is its URL. Given again, the
                    // same server serves the new template at the same URL.
                    machTemplate.set(zip("template.json", step.substring(14)));
                    // Only the first template starts a server; later ones swap the bytes in
                    // machTemplate, which the server reads on every request.
                    if (machUrl == null) {
                        machUrl = url(serve(machTemplate));
                    }
                    // Setup steps continue, so they skip the printing and the screenshot at the
                    // end of the loop; action steps and unknown steps fall through to it.
                    continue;
                } else if (step.startsWith("machpro-server:")) {
                    // machpro-server:<page json>: the MachPro dev server (127.0.0.1) serves a bundle of
                    // that page at <url>/bundle/<name>.zip; "${machpro}" in later steps is its URL.
                    machProUrl = serveZip("bundle.qbc", "render()", "meta.json", "{}", "page.json", step.substring(15));
                    continue;
                } else if (step.startsWith("machpro-push:")) {
                    // machpro-push:<bundle name>: what the dev server's socket sends the MachPro
                    // sandbox on screen when that bundle is built.
                    String name = step.substring(13);
                    // The step needs the MachPro debugger activity on top, since the activity is
                    // cast to it, and machpro-server must have run, or the URL starts with null.
                    org.json.JSONObject message = new org.json.JSONObject().put("bundleUrl", machProUrl + "/bundle/" + name + ".zip");
                    System.out.println("== machpro-push " + name);
                    ((com.sankuai.waimai.mach.assistant.playground.machpro.MPDebuggerActivity) activity).renderDelegate.messageListener
                            .onReceived(name, com.sankuai.waimai.mach.assistant.socket.SocketMessage.fromJson(message), message);
                    // Runs whatever the message listener posted to the main looper.
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("machpro:")) {
                    // machpro:<bundle name>=<page json>: a MachPro bundle the bundle manager holds.
                    String[] bundle = step.substring(8).split("=", 2);
                    // Each bundle gets its own directory under target holding page.json; repeating
                    // the step with the same name overwrites that file.
                    File dir = new File("target/launcher-machpro/" + bundle[0]);
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(new File(dir, "page.json"))) {
                        out.write(bundle[1].getBytes("UTF-8"));
                    }
                    com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry entry =
                            new com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry(bundle[0], "1");
                    // The cache entry carries version 1 and the directory's absolute path, and is
                    // stored under the bundle name.
                    entry.setBundlePath(dir.getAbsolutePath());
                    com.sankuai.waimai.mach.manager.MachBundleManager.getInstance().put(bundle[0], entry);
                    continue;
                } else if (step.startsWith("click:")) {
                    String name = step.substring(6);
                    // find waits up to 5 s for the view and throws if it never shows, failing the
                    // run.
                    View target = find(app, name);
                    System.out.println("== click " + name);
                    // performClick runs the click handling directly with no touch dispatched, so
                    // views that react only to touch need a touch: step instead.
                    target.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("type:")) {
                    // type:<view id name>=<text>: focuses the field and types the text into it; a
                    // group of fields (the code cells) takes it in its focused one.
                    String[] field = step.substring(5).split("=", 2);
                    View target = find(app, field[0]);
                    // A view group, such as a row of code cells, is replaced by its focused
                    // descendant; with none focused the step throws instead of guessing a cell.
                    if (target instanceof ViewGroup) {
                        target = target.findFocus();
                        if (target == null) {
                            throw new IllegalStateException("no field of " + field[0] + " has focus");
                        }
                    }
                    System.out.println("== type " + field[0]);
                    // Focus is requested as a user's tap would give it; the text is then set at
                    // once, not key by key, and a step without '=' sets it empty.
                    target.requestFocus();
                    ((TextView) target).setText(field.length > 1 ? field[1] : "");
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("sms:")) {
                    // The outside world: the SMS code the sign-in service accepts.
                    EPassportSdkManager.acceptedSmsCode = step.substring(4);
                    continue;
                } else if (step.startsWith("password:")) {
                    // password:<account>=<password>: an account the sign-in service accepts.
                    String[] account = step.substring(9).split("=", 2);
                    // A step without '=' registers the account with an empty password.
                    EPassportSdkManager.accountPasswords.put(account[0], account.length > 1 ? account[1] : "");
                    continue;
                } else if (step.startsWith("doctor:")) {
                    // doctor:<login>=<accountId>,<doctorId>,<name>[,<hospitalId>,<hospitalName>]: the
                    // doctor API server stand-in (started once, the debug env switch pointed at it)
                    // keeps this doctor account for the login.
                    if (apiServer == null) {
                        // Created on the first doctor: step only; later steps add accounts to the
                        // same server.
                        apiServer = new DoctorApiServer();
                        AppFlowTestBase.pointApiHostAt(app, apiServer.start());
                    }
                    String[] doctor = step.substring(7).split("=", 2);
                    // The fields after '=' are padded to five, and the missing hospital fields
                    // become empty strings; e.g. doctor:a=1,2,N gives 1, 2, N, "", "".
                    String[] f = Arrays.copyOf((doctor.length > 1 ? doctor[1] : "").split(",", -1), 5);
                    apiServer.putDoctor(doctor[0], f[0], f[1], f[2], f[3] == null ? "" : f[3], f[4] == null ? "" : f[4]);
                    continue;
                } else if (step.startsWith("upgrade:")) {
                    // upgrade:<versionCode>[=<versionName>]: the update server stand-in (started once,
                    // the debug env switch pointed at it) distributes this version of the app.
                    if (upgradeServer == null) {
                        upgradeServer = new UpgradeServer();
                        // The update server takes the place of UpgradeManager's server URL in the
                        // env switch; setLatest publishes under the app key doctor.
                        AppFlowTestBase.pointHostAt(app, UpgradeManager.SERVER_URL, upgradeServer.start());
                    }
                    String[] version = step.substring(8).split("=", 2);
                    // Without '=' the version code is used as the name too; e.g. upgrade:42
                    // publishes code 42 named "42", and a non-numeric code throws
                    // NumberFormatException.
                    upgradeServer.setLatest("doctor", Long.parseLong(version[0]), version.length > 1 ? version[1] : version[0]);
                    continue;
                } else if (step.startsWith("bundle:")) {
                    // bundle:<name>=<version>[,<version>...]: the MRN bundle server stand-in (started
                    // once, the env switch's bundle config and QA report hosts pointed at it) holds
                    // these versions of the bundle.
                    if (bundleServer == null) {
                        bundleServer = new MRNBundleServer();
                        String url = bundleServer.start();
                        // Three hosts point at one server, the two bundle-config envs and the QA
                        // report host, so bundle requests of either env land there.
                        for (String host : new String[]{"https://bundle-config.example/", "https://bundle-config-test.example/", "http://203.0.113.10:8001"}) {
                            AppFlowTestBase.pointHostAt(app, host, url);
                        }
                    }
                    String[] bundle = step.substring(7).split("=", 2);
                    // Each version's script is one comment line naming bundle and version; a step
                    // without '=' stores a single version with an empty name.
                    for (String version : (bundle.length > 1 ? bundle[1] : "").split(",")) {
                        bundleServer.putBundle(bundle[0], version, "// " + bundle[0] + " " + version);
                    }
                    continue;
                } else if (step.equals("geocode")) {
                    // The reverse-geocode stand-in (started once), the env switch's i.market host pointed at it.
                    if (geoServer == null) {
                        geoServer = new ReverseGeocodeServer();
                        // Mapped once; repeating the step changes nothing.
                        AppFlowTestBase.pointHostAt(app, "http://i.market.example", geoServer.start());
                    }
                    continue;
                } else if (step.startsWith("location:")) {
                    // location:<latitude>,<longitude>: the device's GPS fix, the last known location the
                    // system location service gives.
                    String[] at = step.substring(9).split(",");
                    // The GPS provider is enabled before the fix is set, and the fix is stamped
                    // with the current wall time, as a new fix would be.
                    LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(Double.parseDouble(at[0]));
                    fix.setLongitude(Double.parseDouble(at[1]));
                    fix.setTime(System.currentTimeMillis());
                    shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
                    continue;
                } else if (step.startsWith("grant:")) {
                    // grant:<permission>: the user's tap on Allow; a permission the manifest does not
                    // declare is never asked for.
                    String permission = step.substring(6).contains(".") ? step.substring(6) : "android.permission." + step.substring(6);
                    // A name with no dot is widened to android.permission.<name>; e.g.
                    // grant:CAMERA checks android.permission.CAMERA, and the grant happens only
                    // when the manifest's requested permissions list it.
                    String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                    if (declared == null || !Arrays.asList(declared).contains(permission)) {
                        System.out.println("== not declared in the manifest: " + permission);
                    } else {
                        System.out.println("== granted " + permission);
                        // Robolectric's grant makes later checks of this permission pass.
                        shadowOf(app).grantPermissions(permission);
                    }
                    continue;
                } else if (step.startsWith("mach-bundle:")) {
                    // mach-bundle:<name>=<version>[,<version>...]: the Mach bundle release server stand-in
                    // (started once, both envs' dd hosts pointed at it) publishes these versions.
                    if (machBundleServer == null) {
                        machBundleServer = new MachBundleServer();
                        String url = machBundleServer.start();
                        // Both envs' API hosts point at one server, so the published versions are
                        // found whichever env is selected.
                        AppFlowTestBase.pointHostAt(app, "https://dd.example/api/", url);
                        AppFlowTestBase.pointHostAt(app, "https://dd.fe.test.example/api/", url);
                    }
                    String[] bundle = step.substring(12).split("=", 2);
                    for (String version : (bundle.length > 1 ? bundle[1] : "").split(",")) {
                        // Every version is published for the dev env and Android, stamped with the
                        // current local time, with a one-view template zip as content.
                        machBundleServer.publish(bundle[0], version, "dev", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                .format(new java.util.Date()), "Android", zip("template.json", "{\"tag\":\"view\"}"));
                    }
                    continue;
                } else if (step.startsWith("rn-view:")) {
                    // rn-view:<name>=<props json>: what the page's JS has the UIManager do.
                    System.out.println("== " + step + " -> " + rnView(activity, step.substring(8)));
                } else if (step.startsWith("dd:")) {
                    // dd:<business>/<bundle>=<content>: the DD delivery server stand-in (started once, the
                    // env switch's https://dd.example pointed at it) holds this bundle.
                    if (ddServer == null) {
                        ddServer = new DDServer();
                        AppFlowTestBase.pointHostAt(app, com.meituan.met.mercury.load.core.d.SERVER, ddServer.start());
                    }
                    String[] bundle = step.substring(3).split("=", 2);
                    String[] name = bundle[0].split("/", 2);
                    // The key before '=' has to contain '/', separating business from bundle name;
                    // without it the step throws ArrayIndexOutOfBoundsException.
                    ddServer.put(name[0], name[1], (bundle.length > 1 ? bundle[1] : "").getBytes("UTF-8"));
                    continue;
                } else if (step.equals("collector")) {
                    // The analytics collector stand-in, named by the Horn config as the report URL.
                    if (collector == null) {
                        collector = new ReportServer();
                        // The collector's URL with a trailing slash is pushed as report_url; from
                        // then on show prints each event the collector takes.
                        Horn.push(ConfigProvider.CONFIG_KEY, "{\"report_url\":\"" + collector.start() + "/\"}");
                    }
                    continue;
                } else if (step.startsWith("touch:")) {
                    String text = step.substring(6);
                    System.out.println("== touch " + text);
                    // findShowing waits for the text, and touch sends a down and an up at the
                    // view's centre through its root view, which reaches views that ignore
                    // performClick.
                    touch(findShowing(text));
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("tap:")) {
                    // tap:<x>,<y>: a finger at that point of the activity's screen (pixels of the PNGs),
                    // for a view with neither id nor text.
                    String[] at = step.substring(4).split(",");
                    System.out.println("== tap " + step.substring(4));
                    // The point is in the decor's own coordinates, which equal the PNG's pixels
                    // because show draws the activity's window at the origin.
                    touch(activity.getWindow().getDecorView(), Float.parseFloat(at[0]), Float.parseFloat(at[1]));
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("scan:")) {
                    // The scanner screen on top decodes the text, as its camera would.
                    System.out.println("== scan " + step.substring(5));
                    ((MbarScanActivity) activity).onScanResult(new MbarScanResult(step.substring(5)));
                    // The step needs the scanner activity on top; the result is handed over as if
                    // its camera had decoded it, and idling runs what it posted.
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("kits:")) {
                    // Starts the servers even for a bare kits: step; later calls keep the first
                    // servers.
                    startKitServers(app);
                    String[] kits = step.substring(5).split("=", 2);
                    // Categories are separated by ';', each as <category>:<tool>@<key>,...; e.g.
                    // kits:m=Net:Mock@mock,Log;UI:Grid@grid adds three tools for m, Log with an
                    // empty key, and a category without ':' adds none.
                    for (String category : kits.length > 1 ? kits[1].split(";") : new String[0]) {
                        String[] tools = category.split(":", 2);
                        for (String tool : tools.length > 1 ? tools[1].split(",") : new String[0]) {
                            String[] named = tool.split("@", 2);
                            kitServer.addTool(kits[0], tools[0], named[0], named.length > 1 ? named[1] : "");
                        }
                    }
                    continue;
                } else if (step.startsWith("rn:") || step.startsWith("msi:") || step.startsWith("knb:")) {
                    // hostCall turns failures into an error text, so a failed call is printed
                    // instead of ending the run.
                    System.out.println("== " + step + " -> " + hostCall(activity, step));
                } else if (step.equals("restart")) {
                    // A later start of the app from the launcher icon, in the same process.
                    activity = start(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                } else if (step.startsWith("wait:")) {
                    // Time passes in real time too, so answers from other threads (the API server)
                    // arrive meanwhile.
                    long left = Long.parseLong(step.substring(5));
                    // Time passes in slices of at most 50 ms, each both slept and run on the
                    // looper clock; e.g. wait:120 runs slices of 50, 50 and 20 ms.
                    while (left > 0) {
                        long slice = Math.min(50, left);
                        Thread.sleep(slice);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
                        left -= slice;
                    }
                    // Only one started intent is taken per wait, the next one Robolectric
                    // recorded; later ones stay queued for the next wait.
                    Intent next = shadowOf(app).getNextStartedActivity();
                    // An intent without a component that no activity of the package resolves is
                    // printed and skipped instead of making start throw.
                    if (next != null && next.getComponent() == null && app.getPackageManager().resolveActivity(next, 0) == null) {
                        // A system screen this host does not have (such as the permission prompt).
                        System.out.println("== not shown: " + next);
                    } else if (next != null) {
                        activity = start(app, next);
                    }
                }
                // A finished activity leaves the one under it on screen.
                while (activity.isFinishing() && started.size() > 1 && started.remove(activity)) {
                    // Steps down the started list while the current activity is finishing and
                    // still listed, and always leaves at least one activity, even a finishing one.
                    activity = started.get(started.size() - 1);
                }
                // The same order after every action step: server arrivals, toasts and script
                // events, then the screen with its texts and the collector and delivery output.
                printArrivals();
                printShown(app);
                show(activity);
            }
        }

        /** Serves a zip of these entries (name, content, ...) at any path under the URL it gives. */
        static String serveZip(String... entries) throws Exception {
            return url(serve(new AtomicReference<>(zip(entries))));
        }

        /**
         * Serves what body holds at the time of each request, at any path, with its MD5 as the ETag; a request whose
         * If-None-Match names that ETag gets 304 and no body, as a template server answers an unchanged template.
         */
        public static com.sun.net.httpserver.HttpServer serve(AtomicReference<byte[]> body) throws Exception {
            // Binding to the loopback address with port 0 lets the system pick a free port, which
            // url reads back; a backlog of 0 asks for the system default.
            com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                // The body is read per request, so a later set on the reference is served at once,
                // with a new ETag.
                byte[] bytes = body.get();
                // The ETag is the body's MD5 in quotes; a request that sends it back in
                // If-None-Match gets 304 with a length of -1, meaning no body.
                String etag = "\"" + com.sankuai.health.doctor.server.LocalServer.md5(bytes) + "\"";
                exchange.getResponseHeaders().set("ETag", etag);
                if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                    exchange.sendResponseHeaders(304, -1);
                    exchange.close();
                    return;
                }
                // Otherwise 200 with the exact length, and closing the stream ends the exchange.
                exchange.sendResponseHeaders(200, bytes.length);
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            // With no executor set, requests are handled on the server's own dispatcher thread,
            // not on the main looper.
            server.start();
            return server;
        }

        public static String url(com.sun.net.httpserver.HttpServer server) {
            // The loopback host with the port the system gave at bind time.
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        /** A zip of these entries (name, content, ...). */
        public static byte[] zip(String... entries) throws Exception {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                // Entries come as name and content pairs; an odd last argument has no content and
                // is skipped, e.g. zip("a", "x", "b") holds only a.
                for (int e = 0; e + 1 < entries.length; e += 2) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(entries[e]));
                    zip.write(entries[e + 1].getBytes("UTF-8"));
                    zip.closeEntry();
                }
            }
            // Read only after the zip stream closed, so the archive's central directory is written
            // into the bytes.
            return bytes.toByteArray();
        }

        /** The debug kit's servers, each host the kit calls pointed at its server in the env switch. */
        void startKitServers(Application app) throws Exception {
            // The three servers are created together, so the null check on kitServer stands for
            // all of them and only the first kits: step starts them.
            if (kitServer == null) {
                kitServer = new KitListServer();
                daXiangServer = new DaXiangServer();
                loganServer = new LoganServer();
                DebugKitTestBase.pointHostAt(app, "https://debug.example", kitServer.start());
                DebugKitTestBase.pointHostAt(app, "https://dx-open.example", daXiangServer.start());
                DebugKitTestBase.pointHostAt(app, "https://logan.example", loganServer.start());
            }
        }

        /** Prints what reached the debug kit's servers since the last step (they answer on their own threads). */
        void printArrivals() throws Exception {
            // Nothing is printed before kits: started the servers; once kitServer is set, the
            // other two are set as well.
            if (kitServer == null) {
                return;
            }
            // A short real-time pause lets requests still in flight on the servers' threads land
            // before the lists are read.
            Thread.sleep(100);
            // The counters continue where the last step stopped, so each click and message is
            // printed once.
            for (; kitClicks < kitServer.clicks.size(); kitClicks++) {
                System.out.println("== tool-list server: click " + kitServer.clicks.get(kitClicks));
            }
            for (; daXiangMessages < daXiangServer.messages.size(); daXiangMessages++) {
                System.out.println("== DaXiang server: " + daXiangServer.messages.get(daXiangMessages));
            }
            for (java.util.Map.Entry<String, String> logs : loganServer.logs.entrySet()) {
                // A log is reported with its line count when its key and length form a new pair; a
                // log that keeps its length is not printed again.
                if (logsSeen.add(logs.getKey() + logs.getValue().length())) {
                    System.out.println("== log server: " + logs.getKey() + ", " + logs.getValue().split("\n").length + " lines");
                }
            }
        }

        /** The toasts shown and what reached the script side of the MachPro and Mach pages on screen since the last step. */
        void printShown(Application app) throws Exception {
            // Robolectric keeps every shown toast in order; the text is read by reflection from
            // the toast shadow's text field.
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; toastsShown < toasts.size(); toastsShown++) {
                System.out.println("== toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
            }
            // One identity set spans all started activities and their fragments, so a page
            // reachable from two holders is listed once.
            Set<Object> seen = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
            List<Object> pages = new ArrayList<>();
            for (Activity page : started) {
                collectPages(page, 0, seen, pages);
                if (page instanceof FragmentActivity) {
                    // Top-level support fragments are searched as holders too, each starting again
                    // at depth 0.
                    for (Fragment fragment : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                        collectPages(fragment, 0, seen, pages);
                    }
                }
            }
            for (Object page : pages) {
                // collectPages adds only MPInstance and Mach objects, so each page is one of the
                // two; the first two items of each event are printed.
                List<Object[]> events = page instanceof MPInstance ? ((MPInstance) page).getScriptEvents() : ((Mach) page).getJsCalls();
                // Per-page counts are kept by identity across steps; a newly found page starts at
                // 0 and prints all its events so far.
                int shown = scriptShown.getOrDefault(page, 0);
                for (; shown < events.size(); shown++) {
                    System.out.println((page instanceof MPInstance ? "== MachPro script side: " : "== Mach script call: ")
                            + events.get(shown)[0] + " " + events.get(shown)[1]);
                }
                scriptShown.put(page, shown);
            }
        }

        /** The MachPro instances and Mach pages the app's object holds, in its fields and theirs, a few levels down. */
        static void collectPages(Object holder, int depth, Set<Object> seen, List<Object> pages) throws Exception {
            // Pages are checked before the other guards, so one reached by a field of a depth-3
            // holder is still added, while other objects at depth 4 are not searched.
            if (holder instanceof MPInstance || holder instanceof Mach) {
                if (seen.add(holder)) {
                    pages.add(holder);
                }
                return;
            }
            // Only objects whose class name has the app's own package prefix are searched, to
            // depth 3, each once; nulls and library objects, collections among them, end the
            // search.
            if (holder == null || depth > 3 || !holder.getClass().getName().startsWith("com.sankuai.") || !seen.add(holder)) {
                return;
            }
            // Walks up the superclasses while they keep that prefix, so inherited fields are
            // searched and framework base classes are not.
            for (Class<?> type = holder.getClass(); type.getName().startsWith("com.sankuai."); type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Static and primitive fields are skipped; the seen set stops cycles among the
                    // rest.
                    if (!java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        collectPages(field.get(holder), depth + 1, seen, pages);
                    }
                }
            }
        }

        /** On the current MRN page, what its JS has the UIManager do: a view made by the view manager registered under
         *  the name, its props set from the JSON, added to the page (or as a child of the last view made there that
         *  takes children). */
        String rnView(Activity activity, String spec) throws Exception {
            // Split at the first '='; without one the props default to {}.
            String[] view = spec.split("=", 2);
            // Takes the first MRNRootView in the activity's view tree; no page or no manager gives
            // an error text rather than an exception.
            MRNRootView page = findPage(activity.getWindow().getDecorView());
            if (page == null || page.getReactInstanceManager() == null) {
                return "error: no MRN page on screen";
            }
            ReactInstanceManager instance = page.getReactInstanceManager();
            ViewManager manager = instance.getViewManager(view[0]);
            if (manager == null) {
                return "error: no view manager " + view[0];
            }
            ThemedReactContext themed = new ThemedReactContext((ReactApplicationContext) instance.getCurrentReactContext(), activity);
            // createView is looked up by reflection on the manager's class, as the public method
            // taking only a ThemedReactContext, and called with a context tied to this activity.
            View made = (View) manager.getClass().getMethod("createView", ThemedReactContext.class).invoke(manager, themed);
            // The props JSON is turned into the bridge map type by CatalystInstanceImpl.toMap and
            // applied in one updateProperties call.
            manager.updateProperties(made, CatalystInstanceImpl.toMap(new org.json.JSONObject(view.length > 1 ? view[1] : "{}")));
            String into = "the page";
            // A child of the last view made that takes children, while that view is in this page.
            View parent = rnParent;
            // Climbs from the last parent through its ancestors; it reaches page only while that
            // view still lies inside this page, otherwise the walk ends at null.
            while (parent != null && parent != page) {
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            if (parent == page) {
                // Inserted one before the parent's last child; e.g. with 3 children the new view
                // goes to index 2.
                rnParentManager.addView(rnParent, made, rnParent.getChildCount() - 1);
                into = rnParentManager.getName();
            } else {
                page.addView(made, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Only a ViewGroupManager's view becomes the next parent; a plain view leaves the
            // earlier parent in place, so later views go in beside it.
            if (manager instanceof ViewGroupManager) {
                rnParent = (ViewGroup) made;
                rnParentManager = (ViewGroupManager) manager;
            }
            // Idling runs layout and whatever the props posted before the result is printed.
            shadowOf(Looper.getMainLooper()).idle();
            return view[0] + " added to " + into;
        }

        /** The view showing the text (exactly, else as a part) in the top window that has one; waits a few seconds for it to show. */
        static View findShowing(String text) throws Exception {
            // Each round first looks for an exact trimmed match in every window, top window first,
            // and only then for a substring, so an exact match in a lower window wins over a
            // partial one on top.
            for (long end = System.currentTimeMillis() + 5000; ; ) {
                List<View> roots = roots();
                for (boolean exact : new boolean[]{true, false}) {
                    for (int r = roots.size() - 1; r >= 0; r--) {
                        View found = findText(roots.get(r), text, exact);
                        if (found != null) {
                            return found;
                        }
                    }
                }
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("no view shows " + text);
                }
                Thread.sleep(50);
                // The looper clock moves along with real time here, so posts delayed by up to the
                // wait come due while the text is awaited.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }

        /**
         * Depth-first, children in order; a view that is not VISIBLE hides its whole subtree,
         * INVISIBLE and GONE alike.
         */
        static View findText(View view, String text, boolean exact) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (view instanceof TextView) {
                String shown = String.valueOf(((TextView) view).getText());
                // The exact match trims the shown text but not the text wanted; the partial match
                // trims neither.
                if (exact ? shown.trim().equals(text) : shown.contains(text)) {
                    return view;
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findText(((ViewGroup) view).getChildAt(i), text, exact);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** A page's call to its host (rn:, msi: or knb: step) and the answer it gets. */
        static String hostCall(Activity activity, String step) {
            // The text before the first ':' is the kind; the rest splits at the first '=' into
            // target and JSON args, which stay null without '='.
            String kind = step.substring(0, step.indexOf(':'));
            String[] call = step.substring(kind.length() + 1).split("=", 2);
            String args = call.length > 1 ? call[1] : null;
            try {
                if (kind.equals("knb")) {
                    if (!(activity instanceof KnbWebActivity)) {
                        return "error: no web page on screen";
                    }
                    // Copy-on-write, because the answer callback may run on another thread while
                    // awaitAnswer polls.
                    List<String> answers = new CopyOnWriteArrayList<>();
                    ((KnbWebActivity) activity).mKnbWebCompat.onJsCall(call[0], args, answers::add);
                    // Only the first answer is returned; none within 10 s gives "(no answer)".
                    return awaitAnswer(() -> !answers.isEmpty()) ? answers.get(0) : "(no answer)";
                }
                // The last dot separates module from method, so a module name may itself contain
                // dots; e.g. a.b.C.m calls method m of a.b.C.
                int dot = call[0].lastIndexOf('.');
                if (dot < 0) {
                    return "error: expected <name>.<method>";
                }
                String name = call[0].substring(0, dot);
                String method = call[0].substring(dot + 1);
                if (kind.equals("msi")) {
                    // MSI args default to an empty JSON object when the step gives none.
                    c request = ApiHost.call(activity, name, method, args == null ? "{}" : args);
                    if (!awaitAnswer(request::isAnswered)) {
                        return "(no answer)";
                    }
                    return request.getErrorCode() != 0 ? "error " + request.getErrorCode() + ": " + request.getErrorMessage()
                            : new Gson().toJson(request.getResult());
                }
                MRNRootView page = findPage(activity.getWindow().getDecorView());
                if (page == null || page.getReactInstanceManager() == null) {
                    return "error: no MRN page on screen";
                }
                // The current context's bridge is cast to CatalystInstanceImpl, whose
                // callNativeMethod takes the args as a JSON array text, [] when none are given.
                CatalystInstanceImpl bridge = (CatalystInstanceImpl) page.getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
                PromiseImpl promise = bridge.callNativeMethod(name, method, args == null ? "[]" : args);
                if (!awaitAnswer(promise::isSettled)) {
                    return "(no answer)";
                }
                // A rejection prints its code and message; a value is converted from ReadableMap
                // or ReadableArray to plain Java collections so Gson can write it, and any other
                // value is written as it is.
                if (promise.isRejected()) {
                    return "rejected " + promise.getCode() + ": " + promise.getMessage();
                }
                Object value = promise.getValue();
                return new Gson().toJson(value instanceof ReadableMap ? ((ReadableMap) value).toHashMap()
                        : value instanceof ReadableArray ? ((ReadableArray) value).toArrayList() : value);
            } catch (Exception e) {
                // Any exception becomes an error text with its message, so a failing call is
                // printed rather than ending the run.
                return "error: " + e.getMessage();
            }
        }

        /**
         * Depth-first, returning the first MRNRootView met; views inside it are not searched.
         */
        static MRNRootView findPage(View view) {
            if (view instanceof MRNRootView) {
                return (MRNRootView) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    MRNRootView page = findPage(((ViewGroup) view).getChildAt(i));
                    if (page != null) {
                        return page;
                    }
                }
            }
            return null;
        }

        /** Runs the main looper until done holds (answers may come from other threads), at most 10 s. */
        static boolean awaitAnswer(BooleanSupplier done) throws InterruptedException {
            // Unlike HandlersTestBase.await, it stops quietly after 10 s and reports the final
            // state, and each round moves the looper clock by 10 ms instead of running only what
            // is due now.
            long end = System.currentTimeMillis() + 10_000;
            while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            // Checked once more after the loop, so a condition that became true during the last
            // idle still counts.
            return done.getAsBoolean();
        }


        /**
         * Depth-first over TextViews whose hint contains the name; unlike findText, it does not
         * skip views that are not visible.
         */
        static View findHint(View view, String name) {
            if (view instanceof TextView && ((TextView) view).getHint() != null
                    && ((TextView) view).getHint().toString().contains(name)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findHint(((ViewGroup) view).getChildAt(i), name);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** A finger down and up at the centre of the view, given to its window as a screen touch. */
        static void touch(View view) {
            // The centre in window coordinates, dispatched on the root view; e.g. a 100×40 view at
            // (20, 300) is touched at (70, 320).
            int[] at = new int[2];
            view.getLocationInWindow(at);
            touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        }

        /** A finger down and up at (x, y) of the window. */
        static void touch(View window, float x, float y) {
            // Down and up share the down time, with the up event 50 ms later; each event is
            // recycled once dispatched.
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            window.dispatchTouchEvent(down);
            down.recycle();
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            window.dispatchTouchEvent(up);
            up.recycle();
        }

        /** The view with this id name (a field with no id: whose hint holds the name) in the top window that has one; waits a few seconds for it to show. */
        static View find(Application app, String name) throws Exception {
            // The id is looked up by name in the app's package; getIdentifier gives 0 for an
            // unknown name, and then a field whose hint contains the name is searched for instead.
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            for (long end = System.currentTimeMillis() + 5000; ; ) {
                List<View> roots = roots();
                // Roots are searched from the last added first, so a dialog's view wins over a
                // view with the same id in the activity below.
                for (int r = roots.size() - 1; r >= 0; r--) {
                    View target = id != 0 ? roots.get(r).findViewById(id) : findHint(roots.get(r), name);
                    if (target != null) {
                        return target;
                    }
                }
                // Gives up after 5 s with an exception, which fails the run.
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("no view " + name + " on screen");
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }

        Activity start(Application app, Intent intent) throws Exception {
            ComponentName component = intent.getComponent();
            // An intent without a component is resolved through the package manager and has the
            // found component set on it; nothing resolving is an error.
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    throw new IllegalStateException("no activity for " + intent);
                }
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                intent.setComponent(component);
            }
            System.out.println("== start " + component.getClassName() + " " + (intent.getData() == null ? "" : intent.getData()));
            // The class is loaded by the component's name and built by Robolectric with the
            // intent, then taken through setup from create to visible.
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idles so what the activity posted while starting has run before it is shown.
            shadowOf(Looper.getMainLooper()).idle();
            // Finished activities are dropped before the new one is added, keeping the list to
            // live activities with the newest last.
            started.removeIf(Activity::isFinishing);
            started.add(activity);
            return activity;
        }

        void show(Activity activity) throws Exception {
            System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            View decor = activity.getWindow().getDecorView();
            // At least 1×1, since Bitmap.createBitmap refuses a zero size; a window not yet laid
            // out gives a blank 1×1 screenshot.
            int width = Math.max(decor.getWidth(), 1);
            int height = Math.max(decor.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // The activity's window lies under its dialogs and floats, whatever order they were added in.
            List<View> windows = roots();
            windows.remove(decor);
            // The windows of other activities (finished, or under this one) are not on screen.
            windows.removeIf(root -> root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
            // The decor goes first so it is drawn under every dialog and floating window, the
            // others following in the window manager's order.
            windows.add(0, decor);
            for (View root : windows) {
                // Hidden roots and roots not yet laid out are neither drawn nor printed.
                if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                    continue;
                }
                if (root != decor) {
                    // Each root above the decor first dims everything drawn so far with
                    // translucent black.
                    canvas.drawColor(0x99000000);
                }
                int save = canvas.save();
                // The decor is drawn at the top left, other roots centred both ways; e.g. a
                // 300×200 dialog on a 1080×2340 screen starts at (390, 1070).
                canvas.translate((width - root.getWidth()) / 2f, root == decor ? 0 : (height - root.getHeight()) / 2f);
                root.draw(canvas);
                // restoreToCount undoes the translate, so each root starts again from the
                // untranslated canvas.
                canvas.restoreToCount(save);
                printTexts(root);
            }
            // Collector events are printed by show, so the first screen already lists those taken
            // during the start.
            if (collector != null) {
                List<JsonObject> events = collector.events();
                for (; eventsShown < events.size(); eventsShown++) {
                    JsonObject event = events.get(eventsShown);
                    System.out.println("== collector took: " + event.get("nm") + " " + event.get("category") + " "
                            + event.get("val_cid") + " " + event.get("val_bid"));
                }
            }
            // The delivery list is fetched anew on each show and printed from ddShown on; with no
            // server, an empty list prints nothing.
            for (List<String> delivered = ddServer == null ? new ArrayList<String>() : ddServer.delivered(); ddShown < delivered.size(); ddShown++) {
                System.out.println("== DD server delivered: " + delivered.get(ddShown));
            }
            // Written under target, relative to the working directory; a file with the same number
            // from an earlier run is overwritten.
            File file = new File("target/screen-" + (++shot) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== wrote " + file.getPath());
        }

        /**
         * Prints each visible TextView's text with two spaces of indent, or its hint in
         * parentheses when the text is empty, depth-first in child order.
         */
        static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                CharSequence hint = ((TextView) view).getHint();
                if (text != null && text.length() > 0) {
                    System.out.println("  " + text);
                } else if (hint != null && hint.length() > 0) {
                    System.out.println("  (" + hint + ")");
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        @SuppressWarnings("unchecked")
        static List<View> roots() throws Exception {
            // Reads the platform window manager's private list of root views by reflection and
            // returns a copy, so callers can remove and reorder entries without touching the
            // original.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        }
    }
}

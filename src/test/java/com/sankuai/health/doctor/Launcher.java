package com.sankuai.health.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.health.doctor.server.DoctorApiServer;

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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * world: what the sign-in service accepts and the doctor accounts of the doctor API server stand-in.
 * "tap:<text>" taps the view showing that text and "scan:<text>" hands a code to the scanner on screen;
 * "mach-template:<template json>" serves a Mach template ("${mach}" in later steps is its URL) and
 * "machpro:<bundle name>=<page json>" gives the Mach bundle manager a MachPro bundle.
 */
public class Launcher {
    // Robolectric loads the test class again in its own class loader, so the arguments travel as a
    // system property.
    static final String ARGUMENTS = "launcher.arguments";

    public static void main(String[] args) {
        List<String> list = new ArrayList<>();
        list.add(args.length > 0 ? args[0] : "");
        for (int i = 1; i < args.length; i++) {
            for (String step : args[i].trim().split("\\s+")) {
                if (!step.isEmpty()) {
                    list.add(step);
                }
            }
        }
        System.setProperty(ARGUMENTS, String.join("\n", list));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp")
    public static class Run {
        int shot;
        DoctorApiServer apiServer;
        String machUrl;

        @Test
        public void start() throws Exception {
            String[] arguments = System.getProperty(ARGUMENTS, "").split("\n", -1);
            Application app = RuntimeEnvironment.getApplication();
            String first = arguments.length > 0 ? arguments[0].trim() : "";
            Intent intent;
            if (first.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else if (first.contains(":")) {
                intent = Intent.parseUri(first, 0);
            } else {
                intent = new Intent().setClassName(app, first);
            }
            Activity activity = start(app, intent);
            show(activity);
            for (int i = 1; i < arguments.length; i++) {
                String step = machUrl == null ? arguments[i] : arguments[i].replace("${mach}", machUrl);
                if (step.startsWith("mach-template:")) {
                    // mach-template:<template json>: a template server (127.0.0.1) serves it zipped as a
                    // scanned template link would; "${mach}" in later steps is its URL.
                    machUrl = serveTemplate(step.substring(14));
                    continue;
                } else if (step.startsWith("machpro:")) {
                    // machpro:<bundle name>=<page json>: a MachPro bundle the bundle manager holds.
                    String[] bundle = step.substring(8).split("=", 2);
                    File dir = new File("target/launcher-machpro/" + bundle[0]);
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(new File(dir, "page.json"))) {
                        out.write(bundle[1].getBytes("UTF-8"));
                    }
                    com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry entry =
                            new com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry(bundle[0], "1");
                    entry.setBundlePath(dir.getAbsolutePath());
                    com.sankuai.waimai.mach.manager.MachBundleManager.getInstance().put(bundle[0], entry);
                    continue;
                } else if (step.startsWith("tap:")) {
                    // tap:<text>: taps the view showing the text in the top window that shows it.
                    String text = step.substring(4);
                    View target = null;
                    List<View> roots = roots();
                    for (int r = roots.size() - 1; r >= 0 && target == null; r--) {
                        target = findText(roots.get(r), text);
                    }
                    if (target == null) {
                        throw new IllegalStateException("no view shows " + text);
                    }
                    System.out.println("== tap " + text);
                    View clickable = target;
                    while (clickable != null && !clickable.hasOnClickListeners()) {
                        clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
                    }
                    if (clickable != null) {
                        clickable.performClick();
                    } else {
                        long now = android.os.SystemClock.uptimeMillis();
                        target.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                        target.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("scan:")) {
                    // scan:<text>: the code the scanner on screen reads.
                    System.out.println("== scan " + step.substring(5));
                    ((com.meituan.android.edfu.mbar.view.MbarScanActivity) activity)
                            .onScanResult(new com.meituan.android.edfu.mbar.util.MbarScanResult(step.substring(5)));
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("click:")) {
                    String name = step.substring(6);
                    View target = find(app, name);
                    System.out.println("== click " + name);
                    target.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                } else if (step.startsWith("type:")) {
                    // type:<view id name>=<text>: focuses the field and types the text into it; a
                    // group of fields (the code cells) takes it in its focused one.
                    String[] field = step.substring(5).split("=", 2);
                    View target = find(app, field[0]);
                    if (target instanceof ViewGroup) {
                        target = target.findFocus();
                        if (target == null) {
                            throw new IllegalStateException("no field of " + field[0] + " has focus");
                        }
                    }
                    System.out.println("== type " + field[0]);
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
                    EPassportSdkManager.accountPasswords.put(account[0], account.length > 1 ? account[1] : "");
                    continue;
                } else if (step.startsWith("doctor:")) {
                    // doctor:<login>=<accountId>,<doctorId>,<name>[,<hospitalId>,<hospitalName>]: the
                    // doctor API server stand-in (started once, the debug env switch pointed at it)
                    // keeps this doctor account for the login.
                    if (apiServer == null) {
                        apiServer = new DoctorApiServer();
                        AppFlowTestBase.pointApiHostAt(app, apiServer.start());
                    }
                    String[] doctor = step.substring(7).split("=", 2);
                    String[] f = Arrays.copyOf((doctor.length > 1 ? doctor[1] : "").split(",", -1), 5);
                    apiServer.putDoctor(doctor[0], f[0], f[1], f[2], f[3] == null ? "" : f[3], f[4] == null ? "" : f[4]);
                    continue;
                } else if (step.equals("restart")) {
                    // A later start of the app from the launcher icon, in the same process.
                    activity = start(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                } else if (step.startsWith("wait:")) {
                    // Time passes in real time too, so answers from other threads (the API server)
                    // arrive meanwhile.
                    long left = Long.parseLong(step.substring(5));
                    while (left > 0) {
                        long slice = Math.min(50, left);
                        Thread.sleep(slice);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
                        left -= slice;
                    }
                    Intent next = shadowOf(app).getNextStartedActivity();
                    if (next != null) {
                        activity = start(app, next);
                    }
                }
                show(activity);
            }
        }

        /** Serves the template zipped (template.json) at <url>/template.zip and gives the URL. */
        static String serveTemplate(String templateJson) throws Exception {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("template.json"));
                zip.write(templateJson.getBytes("UTF-8"));
                zip.closeEntry();
            }
            byte[] body = bytes.toByteArray();
            com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        static View findText(View view, String text) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findText(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The view with this id name in the top window that has one. */
        static View find(Application app, String name) throws Exception {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            View target = null;
            List<View> roots = roots();
            for (int r = roots.size() - 1; r >= 0 && target == null; r--) {
                target = roots.get(r).findViewById(id);
            }
            if (target == null) {
                throw new IllegalStateException("no view " + name + " on screen");
            }
            return target;
        }

        Activity start(Application app, Intent intent) throws Exception {
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    throw new IllegalStateException("no activity for " + intent);
                }
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                intent.setComponent(component);
            }
            System.out.println("== start " + component.getClassName() + " " + (intent.getData() == null ? "" : intent.getData()));
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }

        void show(Activity activity) throws Exception {
            System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            View decor = activity.getWindow().getDecorView();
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
            windows.add(0, decor);
            for (View root : windows) {
                if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                    continue;
                }
                if (root != decor) {
                    canvas.drawColor(0x99000000);
                }
                int save = canvas.save();
                canvas.translate((width - root.getWidth()) / 2f, root == decor ? 0 : (height - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restoreToCount(save);
                printTexts(root);
            }
            File file = new File("target/screen-" + (++shot) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== wrote " + file.getPath());
        }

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
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        }
    }
}

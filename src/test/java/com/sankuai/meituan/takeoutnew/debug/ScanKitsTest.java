/*
 * Drives the scanner tools. scanWith taps "二维码识别" or "AppMock", builds QRCodeScanActivity from the
 * started intent, and then either feeds it text through onScanResult or leaves with back. The
 * general scanner sends app links to the router and web links to MEDWebviewActivity, and shows a
 * "url not handle" dialog for anything else. pageLoadedBy checks a web link by starting
 * MEDWebviewActivity and reading the URL its web view last loaded. AppMock stores a scanned link
 * that contains appmock and, while on, sends the app's Retrofit requests to it. This is checked
 * against two local DoctorApiServer instances, with RetrofitClient's singleton reset so it is
 * built again.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.sankuai.health.doctor.activity.MEDWebviewActivity;
import com.sankuai.health.doctor.api.ApiService;
import com.sankuai.health.doctor.api.RetrofitClient;
import com.sankuai.health.doctor.api.bean.ApiResponse;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.server.DoctorApiServer;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.m;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.appmock.AppMockSwitch;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan.QRCodeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Panel → "二维码识别" / "AppMock" → QRCodeScanActivity; the decoded text is handed to the scanner
 * screen through onScanResult, as the scanner stand-in does.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanKitsTest extends DebugKitTestBase {

    /** Taps the tool, opens the scanner it starts and scans text (null: leaves without a result). */
    private static QRCodeScanActivity scanWith(View panel, String tool, String text) {
        tap(panel, tool);
        Intent scan = nextStarted();
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        // Null means a user leaving without a scan; in both branches idle runs the result handling
        // and any activity start it posts.
        if (text == null) {
            scanner.onBackPressed();
        } else {
            scanner.onScanResult(new MbarScanResult(text));
        }
        idle();
        return scanner;
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Null when no AlertDialog has been shown; otherwise the message of the latest one.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void scannedLinkGoesToTheRouter() {
        View panel = openPanel().getWindow().getDecorView();
        String link = "exampledoctor://doctor.example/web?url=https://h5.example/page";
        // The spaces around the link check that the scan is trimmed: the scanner finishes, and the
        // started intent carries exactly the trimmed link as its data.
        QRCodeScanActivity scanner = scanWith(panel, "二维码识别", " " + link + " ");
        assertTrue(scanner.isFinishing());
        Intent opened = nextStarted();
        assertNotNull(opened);
        assertEquals(Uri.parse(link), opened.getData());
        assertEquals(MEDWebviewActivity.class.getName(),
                panel.getContext().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertNull(latestDialogMessage());
    }

    @Test
    public void scannedAndTypedLinksOpenTheWebContainer() {
        View panel = openPanel().getWindow().getDecorView();
        scanWith(panel, "二维码识别", "https://h5.example/page?id=7");
        assertEquals("https://h5.example/page?id=7", pageLoadedBy(nextStarted()));

        // The KNB tool: its API-test page, and a link typed in "open link".
        tap(panel, "KNB页面");
        FragmentContainerActivity knb = Robolectric.buildActivity(FragmentContainerActivity.class, nextStarted()).setup().get();
        idle();
        // The KNB page lists its entries in an AdapterView, so tapRow clicks the item through the
        // list rather than through a click listener.
        tapRow(knb.getWindow().getDecorView(), "KNB API 测试");
        assertEquals("https://api.example/page/40", pageLoadedBy(nextStarted()));
        // The trailing space is part of the row's title and has to match exactly.
        tapRow(knb.getWindow().getDecorView(), "KNB 打开指定链接 ");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText(" http://typed.example/a ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://typed.example/a", pageLoadedBy(nextStarted()));
    }

    /** Starts the page the intent names and gives the link its web view loaded, without the app's parameters. */
    private static String pageLoadedBy(Intent intent) {
        assertNotNull(intent);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MEDWebviewActivity.class.getName(), target.activityInfo.name);
        MEDWebviewActivity web = Robolectric.buildActivity(MEDWebviewActivity.class, intent).setup().get();
        // Robolectric's web view shadow records the last URL passed to loadUrl; the web view is
        // reached through mKnbWebCompat.
        Uri loaded = Uri.parse(shadowOf(web.mKnbWebCompat.getWebView()).getLastLoadedUrl());
        Uri.Builder page = loaded.buildUpon().clearQuery();
        for (String name : loaded.getQueryParameterNames()) {
            if (name.equals("id")) {
                page.appendQueryParameter(name, loaded.getQueryParameter(name));
            }
        }
        return page.build().toString();
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) {
        View row = findText(root, text);
        assertNotNull("no row shows " + text, row);
        // Climbs until the parent is the AdapterView, so that row is the item view itself.
        // performItemClick with its position then runs the list's item listener as a real tap
        // would.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
    }

    /**
     * Same depth-first search as findText, but it returns the first EditText, because the dialog's
     * input is found without an id.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unknownCodeShowsUrlNotHandleDialog() {
        View panel = openPanel().getWindow().getDecorView();
        scanWith(panel, "二维码识别", "plain text");
        // Text that is no link gives the dialog with the text quoted, and no intent is started.
        assertEquals("url not handle, url: plain text", latestDialogMessage());
        assertNull(nextStarted());
    }

    @Test
    public void scannerLeftWithoutResultDoesNothing() {
        View panel = openPanel().getWindow().getDecorView();
        scanWith(panel, "二维码识别", null);
        assertNull(latestDialogMessage());
        assertNull(nextStarted());
    }

    @Test
    public void appMockSendsTheAppsRequestsToTheScannedMockServerWhileOn() throws Exception {
        // The API host (through the env switch) is down; the mock server answers.
        DoctorApiServer api = new DoctorApiServer();
        DoctorApiServer mock = new DoctorApiServer();
        try {
            pointHostAt(RuntimeEnvironment.getApplication(), "https://health.example", api.start());
            // From here on the API server answers 503, so a 200 can only come from the mock
            // server.
            api.setDown(true);
            String link = mock.start() + "/appmock/42";
            // Clearing the singleton makes getInstance build the client again, after the host has
            // been pointed at the local API server.
            RetrofitClient.instance = null;
            assertEquals(503, accountRequest().code());

            DevSettingActivity activity = openPanel();
            View panel = activity.getWindow().getDecorView();
            scanWith(panel, "AppMock", link);
            // The scan stores the link under "shark_mock_url", switches AppMock on, and the row
            // then shows "已开启".
            assertEquals(link, DebugStorage.getString(activity, "shark_mock_url", null));
            assertTrue(AppMockSwitch.isEnabled());
            assertNotNull(findText(panel, "已开启"));
            // No sign-in token: the mock server's own answer.
            Response<ApiResponse<MEDAccountInfo>> mocked = accountRequest();
            assertEquals(200, mocked.code());
            // A 200 carrying the not-logged-in code shows the request reached the mock server,
            // because the API server is down.
            assertEquals(DoctorApiServer.CODE_NOT_LOGGED_IN, mocked.body().code);

            // While on, a tap turns it off without scanning: the requests go to their host again.
            tap(panel, "AppMock");
            assertFalse(AppMockSwitch.isEnabled());
            // Switching off starts no scanner, and the account request falls back to the down
            // host's 503.
            assertNull(nextStarted());
            assertEquals(503, accountRequest().code());
        } finally {
            // Both servers stop and the client singleton is cleared even on failure, so a later
            // test does not get a client built for these ports.
            api.stop();
            mock.stop();
            RetrofitClient.instance = null;
        }
    }

    /** The app's account request, as the login screen makes it (without a token). */
    private static Response<ApiResponse<MEDAccountInfo>> accountRequest() throws Exception {
        // Builds the account call from ApiService with an empty token and "android" and runs it
        // synchronously on the test thread, so the response can be checked at once.
        return RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .getAccountInfo(new m.b().a("token", "").c(), "android").execute();
    }

    @Test
    public void appMockRejectsLinkWithoutAppmock() {
        DevSettingActivity activity = openPanel();
        // A link without appmock gets the same "url not handle" dialog as the general scanner; the
        // switch stays off and no link is stored.
        scanWith(activity.getWindow().getDecorView(), "AppMock", "https://h5.example/page");
        assertEquals("url not handle, url: https://h5.example/page", latestDialogMessage());
        assertFalse(AppMockSwitch.isEnabled());
        assertNull(DebugStorage.getString(activity, "shark_mock_url", null));
    }
}

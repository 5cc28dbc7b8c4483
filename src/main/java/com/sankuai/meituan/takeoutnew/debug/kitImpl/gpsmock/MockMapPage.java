/*
 * Loads an HTML map page from the app's assets into a WebView, then calls the page's JavaScript
 * init with a starting position one second later. readAsset opens the asset and passes the stream
 * to readStream, which joins its lines into one string. The position is the mock pair from
 * MockLocationPrefs, or the cached location when the mock is incomplete. It is passed to init as
 * latitude first, then longitude.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock;

import android.content.Context;
import android.webkit.WebView;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LegacyLocationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MockMapPage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String readAsset(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10085603)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10085603);
        }
        // If the asset cannot be opened, the stream stays null and readStream returns an empty
        // string, so the WebView loads an empty page instead of the call throwing.
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return readStream(inputStream);
    }

    public static String readStream(InputStream inputStream) {
        Object[] objArr = {inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15188082)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15188082);
        } else if (inputStream == null) {
            return "";
        } else {
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                // Each line gets a single "\n" appended, so the result always ends with a newline
                // and any "\r\n" line endings become "\n".
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        sb.append(readLine);
                        sb.append("\n");
                    }
                    if (readLine == null) {
                        bufferedReader.close();
                        inputStream.close();
                        return sb.toString();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    public static void loadMapPage(final WebView webView, String str) {
        Object[] objArr = {webView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2058963)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2058963);
            return;
        }
        // The localhost base URL gives the inline HTML an origin, and the page's relative
        // references resolve against it.
        webView.loadDataWithBaseURL("http://localhost", readAsset(webView.getContext(), str), "text/html", "UTF-8", null);
        // The call to init is timed only by this fixed one-second delay, with no callback that
        // reports when the page has finished loading.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                double[] mockLocation = MockLocationPrefs.getMockLocation(ContextSingleton.getContext());
                if (Double.isNaN(mockLocation[0]) || Double.isNaN(mockLocation[1])) {
                    // No mock set: fall back to the cached location, stored in the opposite order
                    double[] cachedLocation = LegacyLocationUtils.getCachedLocation();
                    if (cachedLocation != null) {
                        // After the swap, slot 0 holds longitude and slot 1 holds latitude, the
                        // same order as getMockLocation. If there is no cached location, the NaN
                        // entries reach init unchanged.
                        mockLocation[0] = cachedLocation[1];
                        mockLocation[1] = cachedLocation[0];
                    }
                }
                // A mock of longitude 116.4 and latitude 39.9 produces
                // javascript:init(39.9,116.4).
                webView.loadUrl(String.format("javascript:init(%s,%s)", Double.valueOf(mockLocation[1]), Double.valueOf(mockLocation[0])));
            }
        }, 1000L);
    }
}

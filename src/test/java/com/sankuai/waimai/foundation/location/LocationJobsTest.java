/*
 * Exercises the location foundation's static helpers under Robolectric: cached-location lookup,
 * the typed response deserializer, the user-address parser, history saving and LogBuilder's view
 * text. The nested Provider fakes a LocationProvider whose getLocation answer and last onError
 * throwable are plain fields. useProvider installs it through CameraMoveReason's static fields.
 * Those statics are process-wide, so dropProvider resets both after every test so later tests do
 * not see this provider.
 */
package com.sankuai.waimai.foundation.location;

import android.content.Context;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.foundation.location.locatesdk.LocateSdkClient;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;
import com.sankuai.waimai.foundation.location.model.UserAddressResponse;
import com.sankuai.waimai.foundation.location.v2.AddressHistoryRepository;
import com.sankuai.waimai.foundation.location.v2.AddressHistorySaver;
import com.sankuai.waimai.foundation.location.v2.GsonProvider;
import com.sankuai.waimai.foundation.location.v2.WmHistoryAddressList;
import com.sankuai.waimai.foundation.utils.log.LogBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The foundation's location jobs: the cached location, the location response model, the address list and its
 * saved history, and the log text builder.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /** A location source as the app's provider would be, answering from fields. */
    static class Provider implements LocationProvider {
        /**
         * Returned as is by getLocation. Null makes the cached-location lookup fall back to the
         * stored POI pair.
         */
        double[] location;
        /**
         * The last throwable passed to onError, kept so a test can check that it is the same
         * object Gson threw.
         */
        Throwable error;

        @Override
        public LocateSdkClient startLocate(Context context, String str, ResultCallback resultCallback) {
            // Locating is not exercised here, so no client is created.
            return null;
        }

        @Override
        public void report(String str, String str2, Pair<String, String>... pairArr) {
        }

        @Override
        public double[] getLocation() {
            return location;
        }

        @Override
        public void onError(Throwable th) {
            error = th;
        }
    }

    private final Provider provider = new Provider();

    private void useProvider() {
        // Both static fields are set together, and dropProvider resets them the same way.
        CameraMoveReason.locationProvider = provider;
        CameraMoveReason.loaded = true;
    }

    @After
    public void dropProvider() {
        CameraMoveReason.locationProvider = null;
        CameraMoveReason.loaded = false;
    }

    // The provider's location wins; without one the stored "lat-_-lng" POI pair is used; a bad pair gives null.
    @Test
    public void cachedLocationFromProviderElseStoredPoi() {
        useProvider();
        // Stored with the "-_-" separator: "12.5-_-34.25" splits into 12.5 and 34.25, the pair the
        // second assertion expects once the provider answers null.
        LocationPrefs.sp.putString(LocationSPKeys.POI_LOCATION, "12.5-_-34.25");
        provider.location = new double[]{1, 2};
        assertArrayEquals(new double[]{1, 2}, LegacyLocationUtils.getCachedLocation(), 0);
        // With the provider answering null, the lookup falls through to the stored pair.
        provider.location = null;
        assertArrayEquals(new double[]{12.5, 34.25}, LegacyLocationUtils.getCachedLocation(), 0);
        // A value with no separator cannot give two numbers, so the lookup returns null rather
        // than a one-element array.
        LocationPrefs.sp.putString(LocationSPKeys.POI_LOCATION, "12.5");
        assertNull(LegacyLocationUtils.getCachedLocation());
    }

    // {code, msg, data} gives a typed response that is a success only with code 0 and data; a bad code goes to the
    // provider's onError and on to Gson.
    @Test
    public void locationResponseReadsTypedData() {
        useProvider();
        // The deserializer is registered for the raw class. The TypeToken below carries the Map
        // type argument, so data comes back as a Map<String, String>.
        Gson gson = new GsonBuilder().registerTypeAdapter(LocationBaseResponse.class,
                new LocationBaseResponse.LocationBaseResponseDeserializer()).create();
        java.lang.reflect.Type type = new TypeToken<LocationBaseResponse<Map<String, String>>>() {
        }.getType();
        LocationBaseResponse<Map<String, String>> ok = gson.fromJson("{\"code\":0,\"msg\":\"ok\",\"data\":{\"city\":\"北京\"}}", type);
        assertTrue(ok.isSuccess());
        assertEquals("北京", ok.data.get("city"));
        // code 0 alone is not enough: with data missing, isSuccess is false.
        LocationBaseResponse<Map<String, String>> empty = gson.fromJson("{\"code\":0}", type);
        assertFalse(empty.isSuccess());
        try {
            // A non-numeric code makes deserialization fail. The test expects the very same
            // exception object to reach the caller and the provider's onError.
            gson.fromJson("{\"code\":\"abc\"}", type);
            fail();
        } catch (RuntimeException e) {
            assertSame(e, provider.error);
        }
    }

    // The address list keeps each address both as its JSON text and as a history item; entries that are no
    // objects make the whole answer unreadable.
    @Test
    public void addressListParses() throws Exception {
        // Each element of user_addresses gives a parsed item plus its raw JSON text at the same
        // index, so index 1 holds {"id":2}.
        UserAddressResponse response = UserAddressResponse.parse(new JSONObject(
                "{\"code\":0,\"msg\":\"\",\"data\":{\"tips\":\"t\",\"user_addresses\":[{\"id\":1},{\"id\":2}]}}"));
        assertEquals(0, response.code);
        assertEquals("t", response.tips);
        assertEquals(2, response.userAddresses.size());
        assertEquals("{\"id\":2}", response.userAddressJsons.get(1));
        // A non-object element makes parse return null for the whole response instead of skipping
        // that element.
        assertNull(UserAddressResponse.parse(new JSONObject("{\"data\":{\"user_addresses\":[1]}}")));
    }

    // The saved history keeps the first 50 addresses in order.
    @Test
    public void addressHistoryKeepsFirstFifty() throws Exception {
        List<WmHistoryAddressList.SimpleAddressItem> items = new ArrayList<>();
        // Sixty items go in, so the 50-item cap is exceeded by 10.
        for (int i = 0; i < 60; i++) {
            items.add(WmHistoryAddressList.SimpleAddressItem.fromJson(new JSONObject().put("id", i)));
        }
        AddressHistorySaver.saveAddressHistory(items);
        // Reads back the raw JSON saved under KEY_HISTORY_ADDRESS with the same Gson, so the check
        // covers the stored form and not an in-memory copy.
        WmHistoryAddressList saved = GsonProvider.getGson().fromJson(
                AddressHistoryRepository.sp.getString(AddressHistoryRepository.KEY_HISTORY_ADDRESS, null),
                WmHistoryAddressList.class);
        assertEquals(50, saved.addressItems.size());
        // Item 49 matching shows that the first 50 are kept in order, not the last 50.
        assertEquals(items.get(49).json, saved.addressItems.get(49).json);
        // updateTime is set when saving, so any positive value passes.
        assertTrue(saved.updateTime > 0);
    }

    // A view is written as [ Class | app:id/name ], an id that can't be looked up as its number.
    @Test
    public void logBuilderNamesViews() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.widget.TextView view = new android.widget.TextView(context);
        // android.R.id.title can be looked up, giving the package:type/name form.
        view.setId(android.R.id.title);
        assertEquals("[ TextView | android:id/title ]", new LogBuilder().appendView(view).toString());
        // 0x7f7f7f7f is 2139062143 in decimal. No resource has that id, so the builder writes the
        // bare number after "app:".
        view.setId(0x7f7f7f7f);
        assertEquals("[ TextView | app:2139062143 ]", new LogBuilder().appendView(view).toString());
    }
}

// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): the bundle update service (a JSON
// POST of the check request, extras as query parameters), the downloader, and the test bundles set for auto-tests.
package com.meituan.android.mrn.update;

import android.net.Uri;

import com.google.gson.Gson;
import com.meituan.android.mrn.common.MRNAppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

public class MRNUpdateManager {
    private static final MRNUpdateManager INSTANCE = new MRNUpdateManager();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private volatile List<ResponseBundle> testBundles = Collections.emptyList();

    public static MRNUpdateManager getInstance() {
        return INSTANCE;
    }

    /** The update service. */
    public class UpdateService {
        /** Each subscription sends the check and emits the parsed answer once. */
        public Observable<MRNCheckUpdateResponse> checkUpdate(final String url, final Map<String, String> extras,
                                                              final MRNCheckUpdateRequest request) {
            return Observable.fromCallable(new Callable<MRNCheckUpdateResponse>() {
                @Override
                public MRNCheckUpdateResponse call() throws Exception {
                    Uri.Builder uri = Uri.parse(url).buildUpon();
                    if (extras != null) {
                        for (Map.Entry<String, String> entry : extras.entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                uri.appendQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    Request httpRequest = new Request.Builder().url(uri.build().toString())
                            .post(RequestBody.create(JSON, gson.toJson(request))).build();
                    Response response = client.newCall(httpRequest).execute();
                    try {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        return gson.fromJson(response.body().string(), MRNCheckUpdateResponse.class);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private final UpdateService updateService = new UpdateService();

    public UpdateService getUpdateService() {
        return updateService;
    }

    public BundleDownloader getBundleDownloader() {
        return new BundleDownloader(MRNAppContext.getContext(), null);
    }

    /** Bundles an auto-test asks to be used instead of the offered ones. */
    public void setTestBundles(List<ResponseBundle> bundles) {
        testBundles = bundles == null ? Collections.<ResponseBundle>emptyList() : new ArrayList<>(bundles);
    }
}

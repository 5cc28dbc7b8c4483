/*
 * Provides a concrete playground that sends JS HTTP requests through Retrofit. It also adds image
 * loading, a loading dialog and pager indicator drawables on top of the base builder setup. The
 * machMode string given to the constructor is captured by the request handler and used as the
 * Retrofit base URL on each request. The handler is created once in the constructor and returned
 * by getRequestHandler, which the base HTTP bridge calls for every JS request.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.app.Activity;
import android.app.ProgressDialog;

import com.sankuai.common.utils.ProgressDialogUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.waimai.mach.ImageLoader;
import com.sankuai.waimai.mach.ImageOptions;
import com.sankuai.waimai.mach.IndicatorDrawableProvider;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.assistant.DrawableResources;
import com.sankuai.waimai.mach.assistant.playground.console.MachConsoleView;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.js.AccountHandler;
import com.sankuai.waimai.mach.js.HttpJSNativeMethod;
import com.sankuai.waimai.mach.js.LoadingHandler;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitPlayground extends BasePlayground {

    public static String DEFAULT_BASE_URL = "http://api.example/api/";
    public static String TEST_BASE_URL = "http://api.test.example/api/";
    public static String TAKEOUT_APP = "waimai";
    public static String MAIN_APP = "imeituan";
    public static String REVIEW_APP = "dianping";

    public BasePlayground.JsRequestHandler requestHandler;

    @Override
    public void configBuilder(Mach.Builder builder) {
        // The base setup runs first, adding tag processors, environment, time provider, HTTP
        // bridge and report handler, and the settings below are added after it.
        super.configBuilder(builder);
        builder
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void load(ImageLoader.ImageTarget imageView, ImageOptions options) {
                        WmMachImageLoaderUtil.load(imageView, options);
                    }
                })
                .setAccountHandler(new AccountHandler() {
                    @Override
                    public void handle(String machLoginEventName) {
                        if ("login".equals(machLoginEventName)) {

                        } else if ("getUserInfo".equals(machLoginEventName)) {

                        }
                    }
                })
                .setLoadingHandler(new LoadingHandler() {
                    // Holds the dialog that is currently showing. hideLoading resets it to null so
                    // a second hide does nothing.
                    public ProgressDialog progressDialog;

                    public boolean isActivityInvalid() {
                        // While the activity is null or finishing, both showLoading and
                        // hideLoading return without touching any dialog.
                        return RetrofitPlayground.this.activity == null || RetrofitPlayground.this.activity.isFinishing();
                    }

                    @Override
                    public void hideLoading() {
                        if (isActivityInvalid() || progressDialog == null)
                            return;
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    @Override
                    public void showLoading() {
                        if (isActivityInvalid())
                            return;
                        // Empty title and message are passed, and both boolean flags are set to
                        // true.
                        progressDialog = ProgressDialogUtils.show(RetrofitPlayground.this.activity, "", "", true, true);
                    }
                })
                .setIndicatorDrawableProvider(new IndicatorDrawableProvider() {
                    @Override
                    public int getNormalResId() {
                        return DrawableResources.wm_common_dot_square_yellow_normal;
                    }

                    @Override
                    public int getSelectedResId() {
                        return DrawableResources.wm_common_dot_square_yellow_selected;
                    }
                });
    }

    public RetrofitPlayground(Activity activity,
            MachConsoleView<?> console, String machMode) {
        super(activity, console);
        requestHandler = new JsRequestHandler() {
            @Override
            public void fetch(String path, Map<String, String> data, Subscriber<ResponseBody> subscriber) {
                // The machMode string passed to the constructor is the base URL for every request
                // made by this handler.
                String baseUrl = machMode;
                Retrofit.Builder builder = new Retrofit.Builder();
                if (baseUrl != null) {
                    builder.baseUrl(baseUrl);
                } else {
                    // A null machMode becomes an empty base URL.
                    builder.baseUrl("");
                }
                // A new Retrofit instance is built for every request, using the shared call
                // factory from MachCommon, an RxJava call adapter and a Gson converter. The
                // request is a get of path with data as parameters. It runs on the io scheduler,
                // and its results are delivered on the Android main thread, where the base class's
                // subscriber writes to the console.
                builder.callFactory(MachCommon.getInstance().getCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(HttpJSNativeMethod.JSRequest.class).get(path, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
            }
        };
    }

    @Override
    public BasePlayground.JsRequestHandler getRequestHandler() {
        // Non-null once the constructor has run, so the base HTTP bridge always reaches the
        // Retrofit path.
        return requestHandler;
    }
}

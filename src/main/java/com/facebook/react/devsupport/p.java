/*
 * Red box dialog that adds a symbolicate button to the standard error screen. k records the
 * message and stack frames being shown. Clicking the button runs q, which posts those frames as
 * JSON to a remote symbolication service. It then parses the returned frames and swaps them into
 * the stack list on the UI thread. A progress dialog is shown for the request, and every outcome
 * ends in r, which hides it and shows a toast.
 */
package com.facebook.react.devsupport;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.debug.DebugIds;
import com.meituan.android.mrn.debug.DebugLayouts;
import com.meituan.android.mrn.engine.MRNEngineHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class p extends u {
    /**
     * Shared by all instances and built lazily by the first symbolicate request.
     */
    public static OkHttpClient q;
    public String o_2;
    public ProgressDialog n;
    /**
     * Frames last passed to k; null until then, in which case q only shows a toast.
     */
    public com.facebook.react.devsupport.interfaces.f[] p_2;

    public p(Context context, com.facebook.react.devsupport.interfaces.c manager, @Nullable v handler) {
        super(context, manager, handler);
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        this.n = progressDialog;
        progressDialog.setMessage("反解中...");
        // Runs after super so the dismiss button lookup in p finds the red box layout.
        p(context);
    }

    @Override
    public void k(String message, com.facebook.react.devsupport.interfaces.f[] frames) {
        this.o_2 = message;
        this.p_2 = frames;
        // Fields are saved before delegating so a later symbolicate works on what is now
        // displayed.
        super.k(message, frames);
    }

    public final void p(Context context) {
        // Adds the symbolicate button next to the dismiss button
        LinearLayout buttonRow = (LinearLayout) findViewById(DebugIds.rn_redbox_dismiss_button).getParent();
        // Passing the row as root attaches the inflated button to it, beside the dismiss button.
        getLayoutInflater().inflate(DebugLayouts.mrn_dev_redbox_solution_button, buttonRow);
        findViewById(DebugIds.rn_redbox_solution_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p.this.q();
            }
        });
    }

    /**
     * Synchronized on this dialog, so two quick clicks build the shared client only once; the
     * request itself runs asynchronously and the lock is released right after it is queued.
     */
    public final synchronized void q() {
        if (this.p_2 == null) {
            r("参数不全，无法反解");
            return;
        }
        this.n.show();
        if (q == null) {
            // Connect timeout 60 s and read timeout 20 s; a write timeout of 0 means no write
            // timeout in OkHttp.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(60000L, TimeUnit.MILLISECONDS).readTimeout(20000L, TimeUnit.MILLISECONDS);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            q = builder.writeTimeout(0L, timeUnit).build();
        }
        MediaType jsonType = MediaType.parse("application/json");
        JSONObject requestJson = new JSONObject();
        try {
            String env = MRNEngineHelper.getEnv(getContext());
            // An env of "product" is sent as "production"; any other value is sent unchanged.
            if ("product".equals(env)) {
                requestJson.put("env", "production");
            } else {
                requestJson.put("env", env);
            }
            requestJson.put("app", MRNConfig.getInstance().getAppName());
            requestJson.put("platform", "Android");
            JSONArray stack = new JSONArray();
            for (com.facebook.react.devsupport.interfaces.f frame : this.p_2) {
                JSONObject frameJson = new JSONObject();
                String file = frame.e();
                // Keep only the last two path segments of the file
                int lastSlash = file.lastIndexOf("/");
                // For "a/b/c.js", lastSlash is 3 and the slash before it is at 1, so "b/c.js" is
                // sent. With one slash or none, the inner lastIndexOf returns -1 and the whole
                // name is kept.
                frameJson.put("file", file.substring(file.lastIndexOf("/", lastSlash - 1) + 1));
                frameJson.put("lineNumber", frame.b());
                frameJson.put("column", frame.d());
                frameJson.put("method", frame.a());
                stack.put(frameJson);
            }
            requestJson.put("stack", stack);
        } catch (Throwable th) {
            r("反解失败\n" + th.getMessage());
            th.printStackTrace();
            return;
        }
        RequestBody requestBody = RequestBody.create(jsonType, requestJson.toString());
        Request request = new Request.Builder().post(requestBody).url("https://inf-faas.example/api/fworks-runtime/MRN/sourcemap/symbolicate").build();
        q.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so UI work goes through r or runOnUiThread.
                String responseText = response.body().string();
                try {
                    JSONObject result = new JSONObject(responseText);
                    // Only the body's code field is checked, not the HTTP status; any code other
                    // than 200 is shown as a failure with the service's message.
                    if (result.getInt("code") != 200) {
                        p.this.r("反解失败\n" + result.optString("message"));
                        return;
                    }
                    JSONArray data = result.getJSONArray("data");
                    JSONArray frameArray = new JSONArray();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        JSONObject frameJson = new JSONObject();
                        // The service's line, name and source fields are renamed to lineNumber,
                        // methodName and file before being handed to w.c.
                        frameJson.put("column", item.getInt("column"));
                        frameJson.put("lineNumber", item.getInt("line"));
                        frameJson.put("methodName", item.getString("name"));
                        frameJson.put("file", item.getString("source"));
                        frameArray.put(frameJson);
                    }
                    final com.facebook.react.devsupport.interfaces.f[] frames = w.c(frameArray);
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            p.this.r("反解成功~~");
                            // Swaps the adapter on d so the list shows the symbolicated frames
                            // under the saved message.
                            p.this.d.setAdapter(new u.f(p.this.o_2, frames));
                        }
                    });
                } catch (Throwable th) {
                    p.this.r("反解失败\n" + th.getMessage());
                    th.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                p.this.r("反解失败\n" + exception.getMessage());
            }
        });
    }

    // Hides the progress dialog and shows the message, switching to the UI thread if needed
    public final void r(final String message) {
        if (UiThreadUtil.isOnUiThread()) {
            this.n.dismiss();
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(getContext(), message, 1).show();
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                p.this.n.dismiss();
                Toast.makeText(p.this.getContext(), message, 1).show();
            }
        });
    }
}

/*
 * Native React Native module that lets JavaScript read the status bar height, store and read
 * string preferences, switch the soft-keyboard resize mode and measure text before layout.
 * Preference calls run on the calling thread and settle their promise right away. Keyboard changes
 * are posted to the UI thread. Text measurement runs in the background and resolves on completion.
 * The module also keeps reflection handles for a signing method, looked up once by prepare() and
 * cached in public fields.
 */
package com.sankuai.health.doctor.bridge.common;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.NBridge;
import com.sankuai.health.doctor.platform.util.ErrorReporter;
import com.sankuai.health.doctor.utils.PreferenceUtils;
import com.sankuai.health.doctor.utils.AsyncExecutor;
import com.sankuai.shangou.stone.util.DimenUtil;
import com.sankuai.shangou.stone.util.StringUtil;
import com.sankuai.shangou.stone.util.StatusBarUtil;

import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

public class SGUtilsModule extends ReactContextBaseJavaModule {
    /**
     * Tag handed to AsyncExecutor with each background task this module starts.
     */
    public static final String REQUEST_TAG = SGUtilsModule.class.getSimpleName();

    public SGUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this name, not the class name.
        return "SMMRNUtils";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The height comes back in pixels and is converted to dp, so the JS constant
        // statusBarHeight matches React Native layout units.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getReactApplicationContext());
        statusBarHeight = DimenUtil.toDp(getReactApplicationContext(), statusBarHeight);
        WritableMap statusBarHeightMap = Arguments.createMap();
        statusBarHeightMap.putInt("statusBarHeight", statusBarHeight);
        return statusBarHeightMap.toHashMap();
    }

    @ReactMethod
    public void checkVersionUpdate() {
        /* no op. */
    }

    /**
     * 保存key-value值到sp中
     * 参数：
     * key，String类型，数据的key
     * value，String类型，数据的value
     */
    @ReactMethod
    public void storeSPData(final String key, final String value, final Promise promise) {
        try {
            // Any exception from the preference store rejects the promise instead of crashing the
            // bridge call; on success the promise resolves with true, not the stored value.
            PreferenceUtils.getInstance().putString(getReactApplicationContext(), key, value);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * 查询指定sp中的key对应的value
     * @param key 指定sp中的key值
     * 返回值：
     {
     "data": "当前这个key对应的value值的字符串形式",
     "code": 0,
     "message": "success"
     }
     */
    @ReactMethod
    public void getSPData(final String key, final Promise promise) {
        try {
            // A missing key resolves as an empty string with code 0, so callers cannot tell an
            // absent key from a stored empty value.
            String data = PreferenceUtils.getInstance().getString(getReactApplicationContext(), key, "");
            final WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("code", 0);
            writableMap.putString("data", data);
            writableMap.putString("message", "success");
            promise.resolve(writableMap);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * 设置软键盘输入类型。
     * @param inputMode 软键盘需要展示的类型
     * */
    @ReactMethod
    public void setSoftInputMode(final String inputMode) {
        // Window flags are changed on the UI thread; each guard below returns silently, so a
        // missing activity, window or mode leaves the current mode unchanged.
        AsyncExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                Window window = getCurrentActivity().getWindow();
                if (window == null) {
                    return;
                }
                if (StringUtil.isEmpty(inputMode)) {
                    return;
                }
                switch (inputMode) {
                    case "adjustResize":
                        //自动顶起，软件盘弹出时，输入法盖着的那部分自动空出来，内容可见不可编辑
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        break;
                    case "adjustPan":
                        //跟随平移，软件盘弹出时，被输入法盖着的那部分自动隐藏，不可见也不可编辑
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        break;
                    case "adjustNothing":
                        //压根不动，不做任何动作
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        break;
                    // Any unrecognised string, including a case mismatch such as "AdjustPan",
                    // lands here rather than being rejected.
                    default:
                        //Window将会在activity显示的时候选择一种合适的模式，Window决定soft keyboard是可见或不可见及Window的Layout如何被调整，这个属性通常被设置在theme里。
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                        break;
                }
            }
        }, "");
    }

    /**
     * 获取文字大小
     * @param strings
     * 返回值：
     {
     "data": [
     { "width": 1, "height": 1, "lines": 1, "total_width": 1 }
     ],
     "message": "success",
     "code": 0
     }
     */
    @ReactMethod
    public void getStringSize(final ReadableArray strings, final Promise promise) {
        // Fails fast before any background work; if the promise itself is null there is nowhere to
        // report, so the call is simply dropped.
        if (null == strings || null == promise || strings.size() <= 0) {
            if (null != promise) {
                promise.reject(new RuntimeException("error param!"));
            }
            return;
        }
        // 异步执行
        AsyncExecutor.execute(new AsyncExecutor.AsyncTask2<WritableArray>() {

            @Override
            public WritableArray doInBackground() {
                try {
                    WritableArray data = Arguments.createArray();
                    // Each entry is measured on its own; missing keys default to width 0, size 0,
                    // line_height 0, not bold, empty text and empty font family.
                    for (int i = 0; i < strings.size(); i++) {
                        ReadableMap mapTmp = strings.getMap(i);
                        int width = 0;
                        if (mapTmp.hasKey("width")) {
                            width = mapTmp.getInt("width");
                        }

                        int fontSize = 0;
                        if (mapTmp.hasKey("font_size")) {
                            fontSize = mapTmp.getInt("font_size");
                        }

                        String content = "";
                        if (mapTmp.hasKey("text")) {
                            content = mapTmp.getString("text");
                        }
                        // A present but null text is normalised to "" so measuring never receives
                        // null.
                        if (StringUtil.isEmpty(content)) {
                            content = "";
                        }

                        boolean bold = false;
                        if (mapTmp.hasKey("bold")) {
                            bold = mapTmp.getBoolean("bold");
                        }

                        int line_height = 0;
                        if (mapTmp.hasKey("line_height")) {
                            line_height = mapTmp.getInt("line_height");
                        }

                        String fontName = "";
                        if (mapTmp.hasKey("font_family")) {
                            fontName = mapTmp.getString("font_family");
                        }
                        WritableMap probe = getTextHeightAndLines(content, width, fontSize, bold, line_height, fontName);
                        data.pushMap(probe);
                    }
                    return data;
                } catch (Exception e) {
                    ErrorReporter.reportThrowable(e);
                    return null;
                }
            }

            @Override
            public void onPostExecute(WritableArray data) {
                // A non-null array, even one with zero maps, is treated as success.
                if (null != data) {
                    final WritableMap writableMap = Arguments.createMap();
                    writableMap.putInt("code", 0);
                    writableMap.putString("message", "success");
                    writableMap.putArray("data", data);
                    promise.resolve(writableMap);
                } else {
                    promise.reject(new RuntimeException("wrong result!"));
                }
            }
        }, REQUEST_TAG);
    }

    /**
     * Measures one string in dp: width and size are given in dp, converted to pixels for
     * measuring, and the results converted back to dp.
     */
    private WritableMap getTextHeightAndLines(@NonNull String content, int width, int size, boolean isBold, int line_height, String fontName) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DimenUtil.toPx(getReactApplicationContext(), size));
        try {
            // The family name and bold style are combined by Typeface.create; if that throws, the
            // paint keeps its default typeface and measuring continues.
            Typeface typeface = Typeface.create(fontName, isBold ? Typeface.BOLD : Typeface.NORMAL);
            textPaint.setTypeface(typeface);
        } catch (Exception e) {
            ErrorReporter.reportThrowable(e);
        }
        int line_height_px = DimenUtil.toPx(getReactApplicationContext(), line_height);
        int widthPx = DimenUtil.toPx(getReactApplicationContext(), width);

        // The layout wraps content at widthPx with a 1x line multiplier and line_height added as
        // extra spacing; it is used only for its line count.
        StaticLayout staticLayout = new StaticLayout(content, textPaint, widthPx,
                Layout.Alignment.ALIGN_NORMAL, 1, line_height_px, false);

        Rect bounds = new Rect();
        // These bounds cover the whole string on one unwrapped line, which is why total_width can
        // exceed the requested width.
        textPaint.getTextBounds(content, 0, content.length(), bounds);

        int lines = staticLayout.getLineCount();

        Paint.FontMetrics fm = textPaint.getFontMetrics();

        int actualWidth = DimenUtil.toDp(getReactApplicationContext(), bounds.width());
        // Clamped to the requested width: with width 100 and an unwrapped text of 250 dp, width is
        // 100 and total_width is 250.
        actualWidth = Math.min(width, actualWidth);

        // Height of a single line from font top to bottom, without the line_height spacing; with
        // 20 dp per line and 3 wrapped lines the reported height is 60.
        int perHeight = DimenUtil.toDp(getReactApplicationContext(), fm.bottom - fm.top);

        WritableMap map = Arguments.createMap();
        try {
            map.putInt("width", actualWidth);
            map.putInt("height", perHeight * lines);
            map.putInt("lines", lines);
            map.putInt("total_width", DimenUtil.toDp(getReactApplicationContext(), bounds.width()));
        } catch (Exception e) {
            ErrorReporter.reportThrowable(e);
        }
        return map;
    }

    @ReactMethod
    public void getWMApiHost(final Promise promise) {
        /* no op. */
    }

    public boolean mHasCheckMethod = false;
    public Method mRequestSignatureMethod;
    public Method mRequestSignatureMethodV4;

    /**
     * Resolves the signing method by reflection at most once per instance: the V4 variant on
     * NBridge is tried first, and the older MTGuard variant is looked up only if that fails.
     */
    private boolean prepare() {
        if (!mHasCheckMethod) {
            try {
                mRequestSignatureMethodV4 = NBridge.class.getDeclaredMethod("requestSignatureForWebViewV4",
                        String.class, String.class, String.class, String.class, String.class, byte[].class);
            } catch (Exception e) {
                try {
                    mRequestSignatureMethod = MTGuard.class
                            .getDeclaredMethod("requestSignatureForWebView", String.class, String.class, String.class, String.class, String.class, byte[].class);
                } catch (Exception ex) {;} catch (Throwable th) {;}
            } catch (Throwable t) {;}

            // Set even when both lookups fail, so later calls reuse the cached result and never
            // retry reflection.
            mHasCheckMethod = true;
        }

        // True when either variant was found; callers must check which field is non-null before
        // invoking it.
        return mRequestSignatureMethodV4 != null || mRequestSignatureMethod != null;
    }
    @Override
    public void onCatalystInstanceDestroy() {
        // Adds no cleanup of its own beyond the base class.
        super.onCatalystInstanceDestroy();
    }
}

/*
 * Hosts a Mach page for live debugging and mirrors its activity into a tabbed console. It logs
 * render results, JS errors, JS log lines, HTTP traffic through the JS bridge, report callbacks
 * and container events. Subclasses supply the network transport through getRequestHandler, which
 * the HTTP bridge set up in configBuilder calls for each JS request. View exposure runs on
 * exposure checks and on two named events, and is deduplicated through reportedKeys. onMachCreated
 * marks the page as rendered so later setPageData calls resync the environment, and it registers a
 * JS logger that onActivityDestroyed removes again.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.SntpClock;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.RenderListener;
import com.sankuai.waimai.mach.ReportHandler;
import com.sankuai.waimai.mach.assistant.playground.console.MachConsoleView;
import com.sankuai.waimai.mach.assistant.playground.console.PlaygroundTab;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.component.interf.TimeProvider;
import com.sankuai.waimai.mach.component.scroller.ScrollerComponent;
import com.sankuai.waimai.mach.component.swiper.SwiperComponent;
import com.sankuai.waimai.mach.container.ContainerListener;
import com.sankuai.waimai.mach.container.MachContainer;
import com.sankuai.waimai.mach.js.HttpJSNativeMethod;
import com.sankuai.waimai.mach.js.debug.JsLogger;
import com.sankuai.waimai.mach.node.MachNode;
import com.sankuai.waimai.mach.utils.FileUtils;
import com.sankuai.waimai.router.Router;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public abstract class BasePlayground extends MachContainer {
    public MachConsoleView<?> console;
    public ReportedKeySet<String> reportedKeys = new ReportedKeySet<>();
    public Map<String, Object> pageData = new HashMap<>();
    public boolean rendered = false;

    /**
     * An empty or null map is ignored, so this cannot clear existing page data. The same map
     * instance is refilled in place, because it is the one handed to the builder as the
     * environment. The sync only runs once onMachCreated has set rendered.
     */
    public void setPageData(Map<String, Object> pageData) {
        if (pageData == null || pageData.isEmpty()) {
            return;
        }
        this.pageData.clear();
        this.pageData.putAll(pageData);
        if (rendered) {
            if (mach != null) {
                mach.synchronizeEnvironment();
            }
        }
    }

    /**
     * 判断是否符合要求后，上报一个节点
     * 同一节点只上报一次，防止多次上报。
     * @param node 需要上报的节点
     */
    public void reportViewOnce(@Nullable MachNode<?> node) {
        // A node whose report key is null passes this check on every call. ReportedKeySet never
        // stores null, so contains(null) stays false and such a node is reported each time.
        if (node == null || reportedKeys == null || reportedKeys.contains(node.getReportKey()) || !canReport()) {
            return;
        }
        mach.triggerViewReport(node);
        // The key is recorded only after the report is triggered, and only when every check above
        // passed.
        reportedKeys.add(node.getReportKey());
    }

    public void reportNodeIfVisible(MachNode node) {
        if (node == null) {
            return;
        }
        // Inside a swiper, only the child at the swiper's current index counts as visible. For
        // example, with children [a, b, c] and current index 1, only b is reported.
        if (FileUtils.isParentOfType(node, SwiperComponent.class)) {
            SwiperComponent swiper = (SwiperComponent) node.getParent().getComponent();
            if (node.getParent().getChildren().indexOf(node) == swiper.getCurrentIndex()) {
                reportViewOnce(node);
            }
        } else if (FileUtils.isParentOfType(node, ScrollerComponent.class)) {
            ScrollerComponent scroller = (ScrollerComponent) node.getParent().getComponent();
            // An empty or null visible list means no child of the scroller is reported.
            if (CollectionUtils.isEmpty(scroller.getVisibleIndexes())) {
                return;
            }
            List<Integer> visibleIndexes = scroller.getVisibleIndexes();
            int index = node.getParent().getChildren().indexOf(node);
            // indexOf returns -1 when the node is not found among its parent's children, so the
            // index >= 0 check skips it. With visible indexes [2, 3], only children at positions 2
            // and 3 are reported.
            if (index >= 0 && visibleIndexes.contains(index)) {
                reportViewOnce(node);
            }
        } else {
            // Nodes outside a swiper or scroller count as visible and are reported once.
            reportViewOnce(node);
        }
    }

    /**
     * Runs one exposure pass over every node that carries a view report. Each node still goes
     * through the visibility and once-only checks, so repeated passes do not duplicate reports.
     */
    public void onExpose() {
        if (canReport()) {
            if (mach != null) {
                List<MachNode> exposeNodes = mach.searchNodeWithViewReport();
                if (CollectionUtils.isEmpty(exposeNodes)) {
                    return;
                }
                for (MachNode node : exposeNodes) {
                    reportNodeIfVisible(node);
                }
            }
        }
    }

    /**
     * Holds the playground weakly, so log lines that arrive after the playground has been
     * collected are dropped.
     */
    public static class ConsoleJsLogger implements JsLogger {
        public WeakReference<BasePlayground> playgroundRef;
        public ConsoleJsLogger(BasePlayground playground) {
            playgroundRef = new WeakReference<>(playground);
        }

        @Override
        public void log(String level) {
            BasePlayground playground = playgroundRef.get();
            if (playground != null) {
                // The alpha byte 0xAA makes the text a partly transparent white.
                playground.console.getConsole(PlaygroundTab.tabIdLog).log(level, 0xAAFFFFFF, 1);
            }
        }
    }

    public RenderListener renderListener = new RenderListener() {

        @Override
        public void onJsError(Throwable e) {
            console.getConsole(PlaygroundTab.tabIdRender).log("JS 错误，" + e.getMessage(), Color.RED, 1);
        }
    };

    public ConsoleJsLogger jsLogger = new ConsoleJsLogger(this);

    /**
     * Final, so subclasses cannot skip setting rendered, registering the console listeners or
     * handing the Mach instance to the console.
     */
    @CallSuper
    @Override
    public final void onMachCreated(Mach mach) {
        rendered = true;
        mach.addRenderListener(new RenderListener() {

            @Override
            public void onRenderSuccess() {
                console.getConsole(PlaygroundTab.tabIdRender).log("渲染成功", Color.GREEN, 1);
            }

            @Override
            public void onRenderFailed(int errorCode, Throwable e) {
                console.getConsole(PlaygroundTab.tabIdRender).log("渲染失败, " + e.getMessage(), Color.RED, 1);
            }

            @Override
            public void onJsError(Throwable e) {
                console.getConsole(PlaygroundTab.tabIdRender).log("JS 错误, " + e.getMessage(), Color.RED, 1);
            }

            @Override
            public void onExpressionError(String key, String message) {
                console.getConsole(PlaygroundTab.tabIdRender).log("表达式解析失败: key=" + key + ",value=" + message, Color.RED, 1);
            }
        });
        // Paired with removeLogger in onActivityDestroyed, which passes the same jsLogger
        // instance.
        MachCommon.getInstance().getJsDebugManager().addLogger(mach, jsLogger);
        console.setMach(mach);
    }

    @Override
    public void configBuilder(Mach.Builder builder) {
        // Every ITagProcessor registered with Router is added. A null or empty list adds none.
        List<ITagProcessor> ls = Router.getAllServices(ITagProcessor.class);
        if (ls != null && ls.size() > 0) {
            for (ITagProcessor processor : ls) {
                builder.addTagProcessor(processor);
            }
        }
        builder
            .setEnvironment(pageData)
            .setTimeProvider(new TimeProvider() {
                @Override
                public long currentTimeMillis() {
                    // Mach reads time from SntpClock rather than from the device clock.
                    return SntpClock.currentTimeMillis();
                }
            })
            .setHttpJSNativeMethod(new HttpJSNativeMethod() {
                @Override
                public void httpRequest(String url, Map<String, String> data, Subscriber<ResponseBody> subscriber) {
                    String dataText = data.toString();

                    try {
                        // The request data is pretty-printed with an indent of 2. If that fails,
                        // the map's plain toString form is logged instead.
                        JSONObject jsonObject = new JSONObject(data);
                        dataText = jsonObject.toString(2);
                    } catch (JSONException ignored) {
                    }

                    console.getConsole(PlaygroundTab.tabIdNetwork).log("path: " + url + ", data: \n" + dataText, Color.YELLOW, 0);

                    // When no handler is returned, the request is logged but the JS subscriber
                    // gets no callbacks at all.
                    JsRequestHandler handler = getRequestHandler();
                    if (handler != null) {
                        handler.fetch(url, data, new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);

                                StringWriter sw = new StringWriter();
                                PrintWriter pw = new PrintWriter(sw);
                                // The full stack trace is written into a string so it can be shown
                                // in the network tab.
                                e.printStackTrace(pw);

                                console.getConsole(PlaygroundTab.tabIdNetwork).log(sw.toString(), Color.RED, 1);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String text;
                                try {
                                    // A response body can only be read once, so the text is read
                                    // here and later wrapped into a fresh stream. A read failure
                                    // is routed through onError, which forwards it and logs it.
                                    text = responseBody.string();
                                } catch (IOException e) {
                                    onError(e);
                                    return;
                                }

                                String response = text;
                                try {
                                    JSONObject jsonObject = new JSONObject(text);
                                    response = jsonObject.toString(2);
                                } catch (JSONException ignored) {
                                }

                                // The JS side gets a rebuilt body over the bytes already read. It
                                // therefore sees the raw text, not the pretty-printed form.
                                subscriber.onNext(responseBody
                                        .newBuilder()
                                        .setInputStream(new ByteArrayInputStream(text.getBytes())).build());

                                console.getConsole(PlaygroundTab.tabIdNetwork).log("data: \n" + response, Color.GREEN, 1);
                            }
                        });
                    }
                }
            })
            .setReportHandler(new ReportHandler() {
                @Override
                public void onReport(String tagName, String props, int mode, Map<String, Object> data, MachNode n) {
                    String dataText = data.toString();

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        dataText = jsonObject.toString(2);
                    } catch (JSONException ignored) {
                    }

                    // Mode 2 is shown as a view report, and any other mode is shown as a click.
                    console.getConsole(PlaygroundTab.tabIdReport).log("source: " + props + ", " + "mode: " + (mode == 2 ? "view" : "click") + ", data: \n" + dataText, 0xAAFFFFFF, 1);
                }
            })
            .build();
    }

    @Override
    public void onReceiveEvent(@NonNull String event, @Nullable Map<String, Object> eventParams) {
        // The container handles the event first. Then indexChanged and std_trigger_expose_event
        // both start an exposure pass, and every event, handled or not, is logged to the event
        // tab.
        super.onReceiveEvent(event, eventParams);
        if (TextUtils.equals("indexChanged", event)) {
            onExpose();
        } else if (TextUtils.equals("std_trigger_expose_event", event)) {
            onExpose();
        }
        console.getConsole(PlaygroundTab.tabIdEvent).log("event key: " + event + ", params: " + eventParams, Color.GREEN, 1);
    }

    public interface JsRequestHandler {
        void fetch(String path, Map<String, String> data, Subscriber<ResponseBody> subscriber);
    }

    /**
     * The result may be null, and in that case HTTP calls from JS go unanswered.
     */
    public abstract JsRequestHandler getRequestHandler();

    public BasePlayground(Activity activity,
            MachConsoleView<?> console) {
        // The container gets an empty string as its second argument.
        super(activity, "");
        this.console = console;

        addContainerListener(new ContainerListener() {
            @Override
            public void onExposeCheck() {
                // 曝光
                console.post(new Runnable() {
                    @Override
                    public void run() {
                        BasePlayground.this.onExpose();
                    }
                });
            }
        });
    }

    /**
     * Wraps a HashSet that silently refuses null keys.
     */
    public static class ReportedKeySet<T> {
        public HashSet<T> keys = new HashSet<>();

        public void add(T key) {
            if (key != null) {
                keys.add(key);
            }
        }

        public void clear() {
            keys.clear();
        }

        public boolean contains(T key) {
            return keys.contains(key);
        }
    }


    /**
     * 重置上报记录
     */
    public void resetReportedKeys() {
        // After clearing, every node can be reported once again.
        reportedKeys.clear();
    }

    public final boolean canReport() {
        // isActive is inherited from MachContainer.
        return mach != null && isActive();
    }

    @Override
    public void onActivityDestroyed() {
        MachCommon.getInstance().getJsDebugManager().removeLogger(mach, jsLogger);
    }
}

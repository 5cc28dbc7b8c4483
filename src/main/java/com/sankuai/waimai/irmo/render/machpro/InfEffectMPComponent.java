/*
 * Connects a MachPro JS component to an EffectView. JS attribute updates are stored in a
 * RenderOptions object, and setting effectUrl or effectJson loads the effect and queues an
 * autoplay check on the UI thread. createView must run first because it creates both effectView
 * and effectAttr; until then updateAttribute and the JS methods do nothing. Playback events from
 * the view come in through effectEventListener, move to the main thread and become the JS event
 * names registered in addEventListener. viewDelegate binds each effect layer to the view of the
 * component in the same instance whose id matches the layer's targetViewId. onDestroy releases the
 * view and drops any pending autoplay.
 */
package com.sankuai.waimai.irmo.render.machpro;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.UiThreadUtils;
import com.sankuai.waimai.irmo.render.EffectHost;
import com.sankuai.waimai.irmo.render.LayerRenderer;
import com.sankuai.waimai.irmo.render.LayerViewCallback;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;
import com.sankuai.waimai.irmo.utils.IrmoLog;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.component.MPComponent;
import com.sankuai.waimai.machpro.component.view.MPCustomViewComponent;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.util.MPConvertUtils;

import java.util.List;
import java.util.Map;

/**
 * Each event field stays null until JS registers the matching event name, and dispatchEffectEvent
 * sends nothing for a null field.
 */
public class InfEffectMPComponent extends MPCustomViewComponent {
    /**
     * Every method checks this redirect with PatchProxy.isSupport under its own numeric id. When
     * that returns true, the call goes to PatchProxy.accessDispatch and the body below it is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 停止
     */
    public String eventStop;

    /**
     * 取消
     */
    public String eventCancel;

    /**
     * 开始
     */
    public String eventStart;

    /**
     * 失败
     */
    public String eventFailed;

    /**
     * 播放完成
     */
    public String eventFinished;

    /**
     * 日志标识
     */
    public String logTag;

    /**
     * 视图
     */
    public EffectView effectView;

    /**
     * 特效属性
     */
    public RenderOptions effectAttr;

    /**
     * 加载模式
     * 默认为0，URL方式为1，JSON方式为2
     */
    public int loadMode;

    public InfEffectMPComponent(MPContext machContext) {
        super(machContext);
        if (PatchProxy.isSupport(new Object[]{machContext}, this, changeQuickRedirect, 6676265)) {
            PatchProxy.accessDispatch(new Object[]{machContext}, this, changeQuickRedirect, 6676265);
            return;
        }
        this.logTag = this.toString(); // 用于在日志中区分组件实例
        this.loadMode = 0;
    }

    /**
     * 添加事件监听，自定义View获取到对应的Tag以及 JS 侧的事件标示
     */

    @Override
    public void addEventListener(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 2641059)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 2641059);
            return;
        }
        // The base registration runs before the empty check, so the parent sees every event name,
        // including ones this class ignores.
        super.addEventListener(event);
        if (TextUtils.isEmpty(event)) {
            return;
        }

        IrmoLog.log(this.logTag + " InfEffectComponent()  addEventListener, event " + event);

        // Only these five names are kept. Each field stores the name itself, so
        // dispatchEffectEvent later sends back the exact string JS registered. Registering the
        // same name again writes the same value.
        switch (event) {
            case "effectStart":
                eventStart = event;
                break;
            case "effectStop":
                eventStop = event;
                break;
            case "effectCancel":
                eventCancel = event;
                break;
            case "effectFailed":
                eventFailed = event;
                break;
            case "effectFinished":
                eventFinished = event;
                break;
            default:
                break;
        }
    }

    /**
     * 播放
     */
    @Keep
    @JSMethod(methodName = "play")
    public void play() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 701732)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 701732);
            return;
        }

        IrmoLog.log(this.logTag + " InfEffectComponent()  play");

        // Before createView has run, effectView is null and the call is dropped rather than
        // queued. The same holds for pause, resume and cancel.
        if (this.effectView != null) {
            this.effectView.play();
        }
    }


    /**
     * 暂停
     */
    @Keep
    @JSMethod(methodName = "pause")
    public void pause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11382855)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11382855);
            return;
        }

        IrmoLog.log(this.logTag + " InfEffectComponent()  pause");

        if (this.effectView != null) {
            this.effectView.pause();
        }
    }

    /**
     * 恢复
     */
    @Keep
    @JSMethod(methodName = "resume")
    public void resume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2993151)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2993151);
            return;
        }

        IrmoLog.log(this.logTag + " InfEffectComponent()  resume");

        if (this.effectView != null) {
            this.effectView.resume();
        }
    }

    /**
     * 取消
     */
    @Keep
    @JSMethod(methodName = "cancel")
    public void cancel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3510715)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3510715);
            return;
        }

        IrmoLog.log(this.logTag + " InfEffectComponent()  cancel");

        if (this.effectView != null) {
            this.effectView.cancel();
        }
    }


    /**
     * effectAttr.autoPlay is read when the task runs, not when it is posted. An autoPlay attribute
     * that arrives after the load but before the task runs still decides whether play is called.
     */
    public Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (effectAttr == null) {
                return;
            }
            if (effectAttr.autoPlay) {
                IrmoLog.log(logTag + " InfEffectComponent()  autoPlay  task run");
                play();
            }
        }
    };

    /**
     * 移除并重新投递自动播放任务
     */
    public final void resetAutoPlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 677842)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 677842);
            return;
        }

        // Removing before posting leaves at most one pending autoplay. For example, a URL load
        // followed by a JSON load before the UI thread runs produces a single play call, not two.
        UiThreadUtils.remove(autoPlayTask);
        UiThreadUtils.post(autoPlayTask);
    }

    /**
     * 特效播放事件回调，在主线程中分发给 JS 侧
     */
    public RenderConfig effectEventListener = new RenderConfig(){

        @Override
        public void onEvent(@NonNull RenderConfig.EffectEvent eventName, @Nullable Map<String, Object> extras) {
            IrmoLog.log(logTag + " InfEffectComponent()  onEvent, eventName " + eventName);
            // When the event arrives on the main thread it is dispatched at once. When it arrives
            // on any other thread it is posted, so JS only ever receives events on the main
            // thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchEffectEvent(eventName, extras);
            } else {
                UiThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchEffectEvent(eventName, extras);
                    }
                });
            }
        }

    };

    /**
     * 框架回调，为各图层绑定目标组件的 View
     */
    public LayerRenderer viewDelegate = new LayerRenderer(){

        @Override
        public void render(InfEffectHost infEffectHost, EffectHost host, LayerViewCallback layerViewCallback) {

            // If any of these is missing, the method returns before onLayerBound is called, so no
            // layer gets a view, not even null.
            if (getMPContext() == null || getMPContext().getInstance() == null || host == null
                    || host.effectData == null || layerViewCallback == null) {
                return;
            }

            IrmoLog.log(logTag + " IrmoViewDelegate()   ");

            List<EffectLayer> layers = host.effectData.getLayers();
            if (layers == null) {
                return;
            }

            for (EffectLayer layer : layers) {
                // Null layers and layers without a targetViewId get no onLayerBound call. Every
                // other layer gets exactly one call, with either the found view or null.
                if (layer == null || TextUtils.isEmpty(layer.targetViewId)) {
                    continue;
                }

                String targetViewId = layer.targetViewId;

                // The id is looked up among the components of this MachPro instance, once per
                // layer.
                MPComponent targetComponent  = getMPContext().getInstance().findComponentById(targetViewId);
                if (targetComponent != null && targetComponent.getView() !=null) {
                    // 业务侧如果返回了绑定的View，将绑定View交给下层SDK
                    layerViewCallback.onLayerBound(layer,targetComponent.getView());
                } else {
                    // 业务侧未返回绑定的View，则将绑定View置空
                    layerViewCallback.onLayerBound(layer,null);
                }
                IrmoLog.log(logTag + " InfEffectComponent()  getTargetComponent , targetViewId: "
                        + targetViewId + " targetComponent: " + targetComponent);

            }
        }

    };

    /**
     * 创建特效视图
     */
    @Override
    public EffectView createView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16697854)) {
            return (EffectView) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16697854);
        }
        IrmoLog.log(this.logTag + " createView()");

        // If the MachPro context gives no Context, the process-wide ContextSingleton is used
        // instead. bindActivity below then runs only if that context is an Activity.
        Context context;
        if (mMachContext != null && mMachContext.getContext() != null) {
            context = mMachContext.getContext();
        } else {
            context = ContextSingleton.getContext();
        }
        effectView = new EffectView(context, this.mYogaNode);
        // Each createView call sets a fresh RenderOptions. Attributes stored on an earlier
        // instance are not carried over.
        effectAttr = new RenderOptions();
        effectView.setSource("mach_pro");
        if (context instanceof Activity) {
            effectView.bindActivity((Activity) context, this.effectAttr);
        }
        return effectView;
    }

    /**
     * 重载该生命周期方法，在组件销毁的时候需要移除主线程中的相关任务，避免内存泄露
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9965722)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9965722);
            return;
        }
        // The view is destroyed first, then the autoplay task is removed. A task still pending
        // after this point can no longer call play.
        super.onDestroy();
        IrmoLog.log(this.logTag + " onDestroy() ");
        if (this.effectView != null) {
            this.effectView.destroy();
        }
        UiThreadUtils.remove(autoPlayTask);
    }

    /**
     * 更新 View 属性
     * @param key 属性 key
     * @param value 属性值
     */
    @Override
    public void updateAttribute(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 2840138)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 2840138);
            return;
        }
        super.updateAttribute(key, value);

        IrmoLog.log(this.logTag + " InfEffectComponent()  updateAttribute , attr: " + key + " value: " + value);

        if (effectAttr == null) {
            return;
        }
        // Every key is stored, but only effectUrl and effectJson start a load. Other keys, such as
        // autoPlay, take effect at the next load or the next autoplay run.
        effectAttr.setAttribute(key, value);
        if ("effectUrl".equals(key) || "effectJson".equals(key)) {
            updateEffectView(key);
        }
    }

    public final void updateEffectView(String attr) {
        if (PatchProxy.isSupport(new Object[]{attr}, this, changeQuickRedirect, 14025985)) {
            PatchProxy.accessDispatch(new Object[]{attr}, this, changeQuickRedirect, 14025985);
            return;
        }
        // mMachContext is required here because the bundle name copied into effectAttr comes from
        // it.
        if (this.effectView == null || this.effectAttr == null || this.mMachContext == null) {
            IrmoLog.log(this.logTag + " InfEffectComponent()  setNeedUpdateEffectView  failed , view: " + effectView
                    + " attr: " + effectAttr);
            return;
        }

        // The listener and the delegate are set again before every load, so the view reports to
        // this component for whichever source is loaded.
        this.effectView.addPlayStateListener(effectEventListener);
        this.effectView.setViewDelegate(viewDelegate);
        effectAttr.bundleName = this.mMachContext.getBundleName();
        // 若url合法，默认采用url的展示方式
        if ("effectUrl".equals(attr)  && !TextUtils.isEmpty(effectAttr.effectUrl)
                && isValidUrl(effectAttr.effectUrl)) {
            // 0：URL 方式加载
            this.effectView.loadEffect(0, this.effectAttr.effectUrl);
            loadMode = 1;
            resetAutoPlay();
            IrmoLog.log(this.logTag + " InfEffectComponent()  setNeedUpdateEffectView, DSL方式渲染视图");
        } else if ("effectJson".equals(attr) && !TextUtils.isEmpty(effectAttr.effectJson)) {
            // 若url 合法且与 json 都传输，则默认按照 url 的方式处理
            if (!TextUtils.isEmpty(effectAttr.effectUrl) && (loadMode == 1)) {
                // JSON is refused only while effectUrl is non-empty and a URL load has happened.
                // If effectUrl is later cleared, or mode is 0 or 2, the JSON loads.
                IrmoLog.log(this.logTag + " InfEffectComponent()  setNeedUpdateEffectView, URL方式已经渲染 ，JSON方式渲染失败");
            } else {
                // 1：JSON 方式加载
                this.effectView.loadEffect(1, this.effectAttr.effectJson);
                // A later valid effectUrl update still loads over this JSON effect, because the
                // URL branch does not look at loadMode.
                loadMode = 2;
                resetAutoPlay();
                IrmoLog.log(this.logTag + " InfEffectComponent()  setNeedUpdateEffectView, JSON方式渲染视图");
            }
        }
    }

    public final boolean isValidUrl(String urlStr) {

        if (PatchProxy.isSupport(new Object[]{urlStr}, this, changeQuickRedirect, 6022417)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{urlStr}, this, changeQuickRedirect, 6022417);
        }
        if (TextUtils.isEmpty(urlStr)) {
            return false;
        }

        return urlStr.startsWith("http") || urlStr.startsWith("https");
    }

    public final void dispatchEffectEvent(@NonNull RenderConfig.EffectEvent eventName, @Nullable Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{eventName, extras}, this, changeQuickRedirect,
                13554182)) {
            PatchProxy.accessDispatch(new Object[]{eventName, extras}, this, changeQuickRedirect, 13554182);
            return;
        }
        // Any enum value not listed here leaves the empty string, and an unregistered event gives
        // null. In both cases TextUtils.isEmpty is true and nothing reaches JS.
        String event = "";
        switch (eventName) {
            case effect_start:
                event = eventStart;
                break;
            case effect_stop:
                event = eventStop;
                break;
            case effect_finished:
                event = eventFinished;
                break;
            case effect_cancel:
                event = eventCancel;
                break;
            case effect_failed:
                event = eventFailed;
                break;
        }
        // The extras map is converted and wrapped as the only element of the argument array. The
        // array is built and logged even when no event is sent.
        MachArray eventParam = new MachArray();
        eventParam.add(MPConvertUtils.toMachMap(extras));
        if (!TextUtils.isEmpty(event)) {
            this.dispatchEvent(event, eventParam);
        }

        IrmoLog.log(this.logTag + " InfEffectComponent()  dispatchEvent, event " + event
                + " para: " + eventParam);
    }

}

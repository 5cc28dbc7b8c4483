/*
 * Plays an effect described by JSON. loadEffect takes that JSON inline or fetches it on a
 * background thread. applyEffect parses it into EffectData and creates one PlainEngine per layer,
 * and play, pause, resume and cancel forward numbered codes to every engine. Engines report to
 * engineListener, which merges per-layer start and finish events into one effect_start and one
 * effect_finished for the listeners. A play() that comes while a URL is still loading is
 * remembered and carried out once the layers exist; after destroy() nothing loads and no event
 * reaches a listener.
 */
package com.sankuai.waimai.irmo.render.machpro;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.sankuai.waimai.irmo.render.EffectHost;
import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.LayerRenderer;
import com.sankuai.waimai.irmo.render.LayerViewCallback;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.bean.EffectData;
import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;
import com.sankuai.waimai.irmo.render.engine.PlainEngine;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;
import com.sankuai.waimai.irmo.utils.IrmoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view of an infinite effect. An effect (its JSON, or a URL to fetch it from) is read into EffectData, whose
 * layers are offered to the view delegate to bind to their target views and are each played by a render engine.
 * The play-state listeners hear effect_start when the effect starts, effect_finished when every layer has ended,
 * effect_cancel on cancel() and effect_failed when the effect cannot be read or nothing is loaded.
 */
public class EffectView extends FrameLayout {
    public static final int LOAD_URL = 0;
    public static final int LOAD_JSON = 1;

    public final com.facebook.yoga.d yogaNode;
    /**
     * A copy-on-write list lets a listener add or remove listeners while dispatch is looping over
     * them.
     */
    public final List<RenderConfig> playStateListeners = new CopyOnWriteArrayList<>();
    public String source;
    public Activity activity;
    public RenderOptions options;
    public LayerRenderer viewDelegate;
    public EffectHost host;
    /**
     * Once true, loadEffect and applyEffect do nothing and dispatch drops every event; nothing
     * sets it back to false.
     */
    public boolean destroyed;
    /**
     * One engine per layer of the current effect, in layer order; emptied by releaseEngines before
     * each load and on destroy.
     */
    public final List<RenderEngine> engines = new ArrayList<>();
    /**
     * Number of layers that reported effect_start without a matching effect_finished; reset to 0
     * by releaseEngines and cancel.
     */
    public int playingLayers;
    /**
     * True only while a URL fetch is in flight; a play() in that time sets playWhenLoaded instead
     * of failing.
     */
    public boolean loading;
    public boolean playWhenLoaded;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bumped by every loadEffect; a fetch whose generation no longer matches, because a newer load
     * began, drops its result.
     */
    private int loadGeneration;

    public EffectView(Context context, com.facebook.yoga.d yogaNode) {
        super(context);
        this.yogaNode = yogaNode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void bindActivity(Activity activity, RenderOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public void addPlayStateListener(RenderConfig listener) {
        // Null and already-registered listeners are ignored, so each listener hears an event once.
        if (listener != null && !playStateListeners.contains(listener)) {
            playStateListeners.add(listener);
        }
    }

    public void setViewDelegate(LayerRenderer viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /** mode LOAD_URL (0) fetches the effect JSON from a URL (off the main thread), LOAD_JSON (1) takes it as given. */
    public void loadEffect(int mode, final String effect) {
        // The old engines are released and host is cleared first, so a play() issued before the
        // new effect is ready is deferred or fails instead of replaying the previous effect.
        if (destroyed) {
            return;
        }
        IrmoLog.log("EffectView loadEffect mode=" + mode + " source=" + source);
        releaseEngines();
        host = null;
        final int generation = ++loadGeneration;
        // Any mode other than LOAD_URL treats effect as the JSON itself and applies it
        // synchronously.
        if (mode != LOAD_URL) {
            loading = false;
            applyEffect(effect);
            return;
        }
        loading = true;
        // The fetch runs on its own thread, and its outcome, success or failure, is posted to the
        // main looper, so applyEffect and fail run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                Exception error = null;
                try {
                    java.net.URLConnection connection = new java.net.URL(effect).openConnection();
                    // Connect and read each time out after 10000 ms; a timeout arrives as an
                    // exception and ends in effect_failed.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    java.io.InputStream in = connection.getInputStream();
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    json = out.toString("UTF-8");
                } catch (Exception e) {
                    error = e;
                }
                final String loaded = json;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: load A, then load B before A returns; A carries generation 1
                        // but loadGeneration is 2, so A's result is dropped without any event.
                        if (generation != loadGeneration) {
                            return;
                        }
                        loading = false;
                        if (failure != null) {
                            // The exception message reaches listeners in extras under "message".
                            fail("effect not loaded: " + failure.getMessage());
                        } else {
                            applyEffect(loaded);
                        }
                    }
                });
            }
        }).start();
    }

    /** Reads the effect's layers and gives each its engine, bound to the view the delegate names. */
    private void applyEffect(String json) {
        // A fetch posted before destroy() can still arrive with a matching generation; this stops
        // it from creating engines.
        if (destroyed) {
            return;
        }
        EffectData data;
        // Malformed JSON makes Gson throw a RuntimeException; treating it like a null result sends
        // every unusable input to the single effect_failed below.
        try {
            data = new Gson().fromJson(json, EffectData.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null || data.getLayers() == null || data.getLayers().isEmpty()) {
            // The deferred play is dropped, so a later successful load does not start by itself.
            playWhenLoaded = false;
            fail("effect has no layers");
            return;
        }
        host = new EffectHost(data);
        // Maps each layer back to its engine when the delegate reports the view it bound; the
        // delegate must pass the same layer objects it got through host.
        final Map<EffectLayer, RenderEngine> byLayer = new HashMap<>();
        for (EffectLayer layer : data.getLayers()) {
            // Each layer gets its own engine, and all share engineListener so their events are
            // counted together. Code 0 is sent before binding; cancel sends that same code after
            // code 3.
            RenderEngine engine = new PlainEngine(engineListener, new EffectReporter(), options);
            engine.dispatchEvent(0, null);
            // Binds first to this view, so a layer the delegate never binds still has a view;
            // onLayerBound later rebinds it to the delegate's view.
            engine.bindLayer(layer, this);
            byLayer.put(layer, engine);
            engines.add(engine);
        }
        if (viewDelegate != null) {
            viewDelegate.render(null, host, new LayerViewCallback() {
                @Override
                public void onLayerBound(EffectLayer layer, android.view.View view) {
                    RenderEngine engine = byLayer.get(layer);
                    // Unknown layers and null views are ignored, which keeps the earlier binding
                    // to this view.
                    if (engine != null && view != null) {
                        engine.bindLayer(layer, view);
                    }
                }
            });
        }
        // Carries out a play() that arrived while the URL was loading.
        if (playWhenLoaded) {
            playWhenLoaded = false;
            play();
        }
    }

    /** Counts the layers playing, so the effect starts once and finishes when its last layer ends. */
    private final RenderConfig engineListener = new RenderConfig() {
        @Override
        public void onEvent(RenderConfig.EffectEvent event, Map<String, Object> extras) {
            if (event == RenderConfig.EffectEvent.effect_start) {
                if (playingLayers++ == 0) {
                    dispatch(event, extras);
                }
            } else if (event == RenderConfig.EffectEvent.effect_finished) {
                // A finish that arrives with the count already 0, as after cancel or a release, is
                // dropped instead of taking the count negative.
                if (playingLayers > 0 && --playingLayers == 0) {
                    dispatch(event, extras);
                }
            } else {
                // effect_stop, effect_cancel and effect_failed pass straight through, once for
                // each engine that sends them.
                dispatch(event, extras);
            }
        }
    };

    public void play() {
        // With no parsed effect: during a URL load the play waits for applyEffect; otherwise
        // listeners get effect_failed.
        if (host == null) {
            if (loading) {
                playWhenLoaded = true;
            } else {
                fail("no effect loaded");
            }
            return;
        }
        // Sends code 1 to every engine; listeners hear effect_start only when an engine reports it
        // through engineListener.
        for (RenderEngine engine : engines) {
            engine.dispatchEvent(1, null);
        }
    }

    public void pause() {
        // Leaves playingLayers as it is, so resume can tell a paused effect from one never
        // started.
        for (RenderEngine engine : engines) {
            engine.dispatchEvent(2, null);
        }
    }

    public void resume() {
        // Acts only while some layer has started and not finished, so resume before play or after
        // cancel does nothing; it resends code 1, the code play uses.
        if (playingLayers > 0) {
            for (RenderEngine engine : engines) {
                engine.dispatchEvent(1, null);
            }
        }
    }

    public void cancel() {
        if (host != null) {
            // Captured before the engines are reset, so effect_cancel goes out only if some layer
            // was playing.
            boolean wasPlaying = playingLayers > 0;
            for (RenderEngine engine : engines) {
                // Code 3, then code 0, which is the code a fresh engine receives in applyEffect.
                engine.dispatchEvent(3, null);
                engine.dispatchEvent(0, null);
            }
            // Reset so the first layer start of the next play dispatches effect_start again.
            playingLayers = 0;
            if (wasPlaying) {
                dispatch(RenderConfig.EffectEvent.effect_cancel, null);
            }
        }
    }

    public void destroy() {
        releaseEngines();
        // destroyed is set before the listeners are cleared, so a fetch still in flight is stopped
        // in applyEffect, and its fail is dropped by dispatch.
        destroyed = true;
        host = null;
        playStateListeners.clear();
        viewDelegate = null;
    }

    private void releaseEngines() {
        for (RenderEngine engine : engines) {
            engine.release();
        }
        engines.clear();
        // Zeroing the count keeps the start/finish pairing right for the next effect's engines.
        playingLayers = 0;
    }

    private void fail(String message) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("message", message);
        dispatch(RenderConfig.EffectEvent.effect_failed, extras);
    }

    private void dispatch(RenderConfig.EffectEvent event, Map<String, Object> extras) {
        // Events after destroy() are dropped, including a failure from a fetch that completes
        // later.
        if (destroyed) {
            return;
        }
        for (RenderConfig listener : playStateListeners) {
            listener.onEvent(event, extras);
        }
    }
}

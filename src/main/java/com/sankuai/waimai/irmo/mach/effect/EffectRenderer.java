/*
 * Drives one EffectView through its life. Attributes fill RenderOptions, attachView creates the
 * view once and places it in a host, start loads and plays the effect, and release destroys and
 * detaches the view. start does nothing before attachView or after release, and it reads the
 * options when called, so attributes must be applied first.
 */
package com.sankuai.waimai.irmo.mach.effect;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.machpro.EffectView;

import java.util.Map;

/**
 * Plays the effect of a "wm-effect" tag in the tag's view, through an EffectView.
 */
public class EffectRenderer {
    public Context context;
    public RenderOptions options = new RenderOptions();
    public EffectView effectView;

    public EffectRenderer(Context context) {
        this.context = context;
    }

    public void applyAttributes(Map<String, Object> attributes) {
        if (attributes == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            // Every entry is handed to RenderOptions as is; which keys take effect is decided
            // there.
            options.setAttribute(entry.getKey(), entry.getValue());
        }
    }

    /** Puts the effect view into the tag's view (once). */
    public void attachView(ViewGroup host) {
        if (host == null || context == null) {
            return;
        }
        if (effectView == null) {
            effectView = new EffectView(context, null);
            effectView.setSource("mach");
        }
        // A view can have only one parent, so it is detached from any earlier host first;
        // otherwise addView would throw IllegalStateException.
        if (effectView.getParent() instanceof ViewGroup) {
            ((ViewGroup) effectView.getParent()).removeView(effectView);
        }
        // The effect fills the host in both directions.
        host.addView(effectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Loads the effect named by the attributes (URL first, then JSON) and plays it. */
    public void start() {
        if (effectView == null) {
            return;
        }
        // When both a URL and JSON are set, the URL wins; with neither, nothing loads and play is
        // not called.
        if (!TextUtils.isEmpty(options.effectUrl)) {
            effectView.loadEffect(EffectView.LOAD_URL, options.effectUrl);
        } else if (!TextUtils.isEmpty(options.effectJson)) {
            effectView.loadEffect(EffectView.LOAD_JSON, options.effectJson);
        } else {
            return;
        }
        effectView.play();
    }

    public void release() {
        if (effectView != null) {
            effectView.destroy();
            if (effectView.getParent() instanceof ViewGroup) {
                ((ViewGroup) effectView.getParent()).removeView(effectView);
            }
            // Clearing the field makes a later attachView build a fresh view instead of reusing a
            // destroyed one.
            effectView = null;
        }
    }
}

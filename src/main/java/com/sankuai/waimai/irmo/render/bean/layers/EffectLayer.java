/*
 * One parsed layer; EffectView keys its engines by these objects, which means by identity, since
 * equals is not overridden.
 */
package com.sankuai.waimai.irmo.render.bean.layers;

/**
 * One layer of an effect: the view it binds to, its kind and its content (for example an ImageLayer).
 */
public class EffectLayer {
    public String targetViewId;
    public int effectType;
    public Object content;
}

/*
 * Content model of an image layer: config.keyframes lists, for each tilt-driven change, its type,
 * the axes it uses and whether its sign is flipped.
 */
package com.sankuai.waimai.irmo.render.bean.layers;

import java.util.List;

/**
 * Content of an image layer: the keyframes that tilting the phone drives.
 */
public class ImageLayer {
    public LayerConfig config;

    public static class LayerConfig {
        public List<Keyframe> keyframes;
    }

    /** What a tilt changes ("rotation", "translation" or "alpha") and on which axes; reversed flips the sign. */
    public static class Keyframe {
        public int xAxis;
        public int yAxis;
        public String type;
        public boolean reversed;

        public boolean isReversed() {
            return reversed;
        }
    }
}

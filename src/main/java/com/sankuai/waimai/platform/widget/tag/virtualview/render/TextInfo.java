/*
 * Pooled text records: obtain takes one from a shared pool of up to 128 or makes a new one, fills
 * the four text fields and marks it live. release from BaseTag clears it and hands it back to the
 * pool.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

/**
 * One line of tag text and how it is drawn: size and colour in pixels and ARGB, bold, the x where
 * drawing starts and the padding on each side.
 */
public class TextInfo extends BaseTag {
    public static final Pools.Pool<TextInfo> pool = new Pools.SynchronizedPool<>(128);

    public String text;
    public float textSize;
    public int textColor;
    public boolean bold;
    public float x;
    public int padding;

    public static TextInfo obtain(String text, float textSize, int textColor, boolean bold) {
        TextInfo obj = pool.acquire();
        if (obj == null) {
            obj = new TextInfo();
        }
        obj.text = text;
        obj.textSize = textSize;
        obj.textColor = textColor;
        obj.bold = bold;
        // obtain leaves x and padding as reset cleared them, so a reused object starts at 0 for
        // both.
        obj.setRecycled(false);
        return obj;
    }

    public TextInfo copy() {
        // The copy is a separate pooled object and must be released on its own.
        TextInfo obj = obtain(text, textSize, textColor, bold);
        obj.x = x;
        obj.padding = padding;
        return obj;
    }

    @Override
    public void reset() {
        text = null;
        textSize = 0;
        textColor = 0;
        bold = false;
        x = 0;
        padding = 0;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }
}

/*
 * Pooled holder of styling for a piece of text: size, underline, font family, color, gravity, line
 * limit, an index range and an optional Layout. obtain gives a pooled or new instance with the
 * recycled flag cleared. reset restores every field to zero, false or null, and copy fills a fresh
 * pooled instance.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.v4.util.Pools;
import android.text.Layout;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

import javax.annotation.Nullable;

public class TextTag extends BaseTag {
    public static final Pools.Pool<TextTag> pool = new Pools.SynchronizedPool<>(128);

    public float fontSize;
    public boolean underlined;
    public String text;
    public String fontFamily;
    public Integer color;
    @Nullable
    public Layout layout;
    public int startIndex;
    public int endIndex;
    public int gravity;
    public int maxLines;

    public static TextTag obtain() {
        TextTag obj = pool.acquire();
        if (obj == null) {
            obj = new TextTag();
        }
        obj.setRecycled(false);
        return obj;
    }

    @Override
    public void reset() {
        this.fontSize = 0;
        this.underlined = false;
        this.text = null;
        this.fontFamily = null;
        this.color = null;
        this.layout = null;
        this.startIndex = 0;
        this.endIndex = 0;
        this.gravity = 0;
        this.maxLines = 0;
    }

    public TextTag copy() {
        TextTag obj = obtain();
        obj.fontSize = this.fontSize;
        obj.underlined = this.underlined;
        obj.text = this.text;
        obj.fontFamily = this.fontFamily;
        obj.color = this.color;
        obj.startIndex = this.startIndex;
        obj.endIndex = this.endIndex;
        obj.gravity = this.gravity;
        // Only the reference is copied, so the copy and the original share one Layout object; text
        // and fontFamily are shared the same way.
        obj.layout = this.layout;
        obj.maxLines = this.maxLines;
        return obj;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }
}

package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;
import android.text.TextUtils;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

public class BoxTag extends BaseTag {

    /**
     * Fill of a box: an image, a gradient or a solid color. visible is stored, not computed, so
     * call resolve after changing the other fields.
     */
    public static class ImageTag extends BaseTag {
        public static final Pools.Pool<ImageTag> pool = new Pools.SynchronizedPool(128);

        public static ImageTag obtain() {
            ImageTag obj = pool.acquire();
            if (obj == null) {
                obj = new ImageTag();
            }
            obj.setRecycled(false);
            return obj;
        }

        public String imageUrl;
        @DrawableRes
        public Integer iconRes;
        public Integer gradientStartColor;
        public Integer gradientEndColor;
        public int gradientOrientation;
        public Integer color;


        /**
         * Whether the component is visible; set by {@link #resolve()}.
         */
        public boolean visible;

        @Override
        public void reset() {
            this.imageUrl = null;
            this.iconRes = null;
            this.gradientStartColor = null;
            this.gradientEndColor = null;
            this.gradientOrientation = 0;
            this.color = null;
            this.visible = false;
        }

        public boolean isVisible() {
            return visible;
        }

        /**
         * Resolves whether the component is visible and stores the result in {@link #visible}:
         * visible when it has an image URL, an icon, a gradient or a color.
         */
        public void resolve() {
            // An image URL or an icon alone makes it visible; failing that, a gradient; last, a
            // color. E.g. no image or icon, both gradient colors set, gradientOrientation 2:
            // hasGradient fails, so it is visible only if color is set.
            if (!TextUtils.isEmpty(this.imageUrl) ||
                    this.iconRes != null) {
                visible = true;
            } else if (hasGradient()) {
                visible = true;
            } else {
                visible = this.color != null;
            }
        }

        /**
         * Both gradient colors must be set and gradientOrientation must be 0 (horizontal) or 1
         * (vertical); one null color fails the check.
         */
        public boolean hasGradient() {
            return (this.gradientStartColor != null &&
                    this.gradientEndColor != null &&
                    (this.gradientOrientation == 0 || this.gradientOrientation == 1));
        }

        /**
         * The stored visible flag is copied too, so the copy needs no new resolve.
         */
        public ImageTag copy() {
            ImageTag obj = obtain();
            obj.imageUrl = this.imageUrl;
            obj.iconRes = this.iconRes;
            obj.gradientStartColor = this.gradientStartColor;
            obj.gradientEndColor = this.gradientEndColor;
            obj.gradientOrientation = this.gradientOrientation;
            obj.color = this.color;
            obj.visible = visible;
            return obj;
        }

        @Override
        public void recycle() {
            pool.release(this);
        }
    }

    public static class ArcTag extends BaseTag {
        public static final Pools.Pool<ArcTag> pool = new Pools.SynchronizedPool(128);

        public static ArcTag obtain() {
            ArcTag obj = pool.acquire();
            if (obj == null) {
                obj = new ArcTag();
            }
            obj.setRecycled(false);
            return obj;
        }

        public Integer color;
        public float strokeWidth;
        public float[] radii;

        @Override
        public void reset() {
            this.color = null;
            this.strokeWidth = 0;
            this.radii = null;
        }

        /**
         * The radii array is shared, not cloned, so editing its entries on one tag changes the
         * other.
         */
        public ArcTag copy() {
            ArcTag obj = obtain();
            obj.color = this.color;
            obj.strokeWidth = this.strokeWidth;
            obj.radii = this.radii;
            return obj;
        }

        @Override
        public void recycle() {
            pool.release(this);
        }
    }

    public static final Pools.Pool<BoxTag> pool = new Pools.SynchronizedPool(128);
    public static final BoxTag EMPTY = new BoxTag();

    /**
     * The box takes ownership of label and badge: reset releases them, so do not pass children
     * another box still owns.
     */
    public static BoxTag obtain(ImageTag label, ArcTag badge, int mode) {
        BoxTag obj = pool.acquire();
        if (obj == null) {
            obj = new BoxTag();
        }
        obj.label = label;
        obj.badge = badge;
        obj.mode = mode;
        obj.setRecycled(false);
        return obj;
    }

    @Nullable
    public ImageTag label;

    @Nullable
    public ArcTag badge;

    public int mode;

    /**
     * Each child is released before its reference is dropped; null children are skipped.
     */
    @Override
    public void reset() {
        if (this.label != null) {
            this.label.release();
            this.label = null;
        }
        if (this.badge != null) {
            this.badge.release();
            this.badge = null;
        }
        this.mode = 0;
    }

    /**
     * Children are copied rather than shared, because resetting the copy releases its children and
     * would otherwise release this box's too.
     */
    public BoxTag copy() {
        ImageTag imageTag = this.label == null ? null : this.label.copy();
        ArcTag arcTag = this.badge == null ? null : this.badge.copy();
        BoxTag obj = obtain(imageTag, arcTag, this.mode);
        return obj;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }
}

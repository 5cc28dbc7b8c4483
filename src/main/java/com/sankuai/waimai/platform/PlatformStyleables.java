/*
 * Exposes the SimplePageIndicator styleable from this package's R: the array to pass to
 * obtainStyledAttributes, and indexes into the TypedArray it returns.
 */
package com.sankuai.waimai.platform;

/**
 * Styleable attributes of the platform widgets.
 */
public final class PlatformStyleables {
    /**
     * For example, a.getInt(SimplePageIndicator_childCount, 0) on that TypedArray reads the
     * childCount attribute.
     */
    public static final int[] SimplePageIndicator = R.styleable.SimplePageIndicator;
    public static final int SimplePageIndicator_checkedHeightSize = R.styleable.SimplePageIndicator_checkedHeightSize;
    public static final int SimplePageIndicator_checkedPosition = R.styleable.SimplePageIndicator_checkedPosition;
    public static final int SimplePageIndicator_checkedSize = R.styleable.SimplePageIndicator_checkedSize;
    public static final int SimplePageIndicator_childCount = R.styleable.SimplePageIndicator_childCount;
    public static final int SimplePageIndicator_childDrawable = R.styleable.SimplePageIndicator_childDrawable;
    public static final int SimplePageIndicator_childLayout = R.styleable.SimplePageIndicator_childLayout;
    public static final int SimplePageIndicator_normalSize = R.styleable.SimplePageIndicator_normalSize;
}

/*
 * Re-exports the FadingEdgeLayout styleable from the generated R of the com.sankuai.health.doctor
 * package, so pouch code reads these attributes without importing that R itself.
 */
package com.sankuai.waimai.pouch;

import com.sankuai.health.doctor.R;

/**
 * Styleable attributes of the pouch widgets, read from the generated R.
 */
public final class PouchStyleable {
    public static final int[] FadingEdgeLayout = R.styleable.FadingEdgeLayout;
    /**
     * Each int is an index into the TypedArray obtained with the FadingEdgeLayout array.
     */
    public static final int FadingEdgeLayout_fel_edge = R.styleable.FadingEdgeLayout_fel_edge;
    public static final int FadingEdgeLayout_fel_size_top = R.styleable.FadingEdgeLayout_fel_size_top;
    public static final int FadingEdgeLayout_fel_size_bottom = R.styleable.FadingEdgeLayout_fel_size_bottom;
    public static final int FadingEdgeLayout_fel_size_left = R.styleable.FadingEdgeLayout_fel_size_left;
    public static final int FadingEdgeLayout_fel_size_right = R.styleable.FadingEdgeLayout_fel_size_right;
}

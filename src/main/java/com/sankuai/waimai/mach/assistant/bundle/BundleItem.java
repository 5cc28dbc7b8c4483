/*
 * Content of a tree node; its layout id serves BundleTreeAdapter as both the view type and the
 * layout to inflate.
 */
package com.sankuai.waimai.mach.assistant.bundle;

/**
 * Content of one node of the bundle tree. The layout id picks the NodeBinder that shows it.
 */
public interface BundleItem {
    int getLayoutId();
}

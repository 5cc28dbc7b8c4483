/*
 * Marker type with no members, passed alongside an AdRequest to AdListener.
 */
package com.meituan.android.common.statistics.ad;

public interface AdExtra {
}

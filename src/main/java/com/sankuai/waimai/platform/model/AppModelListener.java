/*
 * Callback that receives each app model value broadcast by AppModelManager.
 */
package com.sankuai.waimai.platform.model;

public interface AppModelListener {
  void onAppModelChanged(int i);
}

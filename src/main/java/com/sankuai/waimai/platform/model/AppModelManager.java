/*
 * Keeps listeners in one shared instance and passes each app model value given to notifyListeners
 * on to every listener it holds. Callers register with addListener and unregister with
 * removeListener, and notification runs on the caller's thread. When PatchProxy.isSupport reports
 * a patch, getInstance and notifyListeners hand the call to PatchProxy.accessDispatch instead.
 */
package com.sankuai.waimai.platform.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of app model listeners. notifyListeners does nothing while listeners is
 * empty.
 */
public class AppModelManager {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Backed by a ConcurrentHashMap, so add, remove and iteration may run on different threads, a
   * listener added twice is held once, and adding null throws because the map rejects null keys.
   */
  public Set<AppModelListener> listeners =
      Collections.newSetFromMap(new ConcurrentHashMap<AppModelListener, Boolean>());

  /**
   * The JVM builds instance once, the first time this nested class is used, so getInstance needs
   * no locking.
   */
  public static class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AppModelManager instance = new AppModelManager();

    public static AppModelManager getInstance() {
      return instance;
    }
  }

  public static AppModelManager getInstance() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9970975)) {
      return (AppModelManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2,
          9970975);
    }
    return InstanceHolder.getInstance();
  }

  public void addListener(AppModelListener listener) {
    listeners.add(listener);
  }

  public void removeListener(AppModelListener listener) {
    listeners.remove(listener);
  }

  public void notifyListeners(int i) {
    Object[] objArr = {new Integer(i)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10217643)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10217643);
    } else if (this.listeners != null && this.listeners.size() > 0) {
      // Iterate over a copy so listeners may change the set while being notified
      ArrayList<AppModelListener> arrayList = new ArrayList<>(this.listeners);
      // Listeners are called in the set's iteration order, which ConcurrentHashMap doesn't fix,
      // and an exception thrown by one listener stops the ones after it.
      for (AppModelListener appModelListener : arrayList) {
        if (appModelListener != null) {
          appModelListener.onAppModelChanged(i);
        }
      }
    }
  }
}

/*
 * Works out the app's current model number from privacy mode, a display type provider supplied
 * through ServiceRegistry, and the value saved in WmPreferences. getInstance looks the provider
 * up, passes its display type to JudasLogger, and registers a listener that relays later changes
 * to AppModelManager listeners. getAppModel combines getMtAppModel and getWmAppModel, and
 * saveAppModel stores a value, passes it to the logger and notifies listeners. The provider sits
 * in a static field that every caller shares.
 */
package com.sankuai.waimai.platform.model;

import android.util.Log;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.library.AppDisplayTypeProvider;
import com.sankuai.meituan.library.DisplayTypeListener;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;
import com.sankuai.waimai.platform.utils.sharedpreference.WmPreferences;

import java.util.List;

public class AppModelUtils {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set by getInstance from the first loaded service. While it is null, getMtAppModel falls back
   * to the saved model.
   */
  public static AppDisplayTypeProvider displayTypeProvider;
  /**
   * Created in the constructor and checked by getMtAppModel before the provider.
   */
  public IPermissionGuard permissionGuard;

  public static class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AppModelUtils instance = new AppModelUtils();

    public static AppModelUtils getInstance() {
      return instance;
    }
  }

  public static AppModelUtils getInstance() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1553251)) {
      return (AppModelUtils) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2,
          1553251);
    }
    // This lookup and the setListener call below run on every getInstance call, not only the
    // first, so the provider gets setListener again each time.
    List<?> loadServices =
        ServiceRegistry.loadServices(AppDisplayTypeProvider.class, "app_display_type_provider");
    if (!CollectionUtils.isEmpty(loadServices) && loadServices.size() > 0) {
      AppDisplayTypeProvider provider = (AppDisplayTypeProvider) loadServices.get(0);
      displayTypeProvider = provider;
      if (provider != null) {
        JudasLogger.setAppModel(provider.getDisplayType());
        displayTypeProvider.setListener(new DisplayTypeListener() {
          @Override
          public void onDisplayTypeChanged(int displayType) {
            JudasLogger.setAppModel(displayType);
            // Recomputes through getAppModel instead of forwarding displayType, so privacy mode
            // and the saved model still shape the value sent. That call can also reset the saved
            // model, as getAppModel does.
            AppModelManager.getInstance().notifyListeners(InstanceHolder.getInstance().getAppModel());
          }
        });
      }
    }
    return InstanceHolder.getInstance();
  }

  public int getMtAppModel() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10580797)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
          10580797)).intValue();
    }
    IPermissionGuard iPermissionGuard = this.permissionGuard;
    // Privacy mode overrides the provider and always yields 2. With no host provider set, the
    // model this platform saved is the app's model.
    if (iPermissionGuard != null && iPermissionGuard.isPrivacyMode(AppContextProvider.getContext())) {
      return 2;
    }
    if (displayTypeProvider != null) {
      return displayTypeProvider.getDisplayType();
    }
    return getWmAppModel();
  }

  public int getWmAppModel() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1175796)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
          1175796)).intValue();
    }
    return WmPreferences.getAppModel();
  }

  public int getAppModel() {
    int i;
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7880827)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
          7880827)).intValue();
    }
    Log.i("76371084", "WMAppModelUtils_getAppModel");
    int mtAppModel = getMtAppModel();
    int wmAppModel = getWmAppModel();
    Log.i("76371084", "WMAppModelUtils_getAppModel,mtAppModel = " + mtAppModel);
    Log.i("76371084", "WMAppModelUtils_getAppModel,wmAppModel = " + wmAppModel);
    // A saved 4 is kept only when the host reports something other than 1 and the user is logged
    // in. For example, wm=4 and mt=3 while logged out gives 0, wm=4 and mt=1 gives 1, and wm=2
    // gives mt.
    if (wmAppModel != 4 || mtAppModel == 1) {
      i = mtAppModel;
    } else if (!UserLogoutManager.getInstance().isLoggedIn()) {
      // Clears the stored auth state before saving model 0. Because saveAppModel notifies
      // listeners, a plain read can fire callbacks before it returns.
      UserAuthStore.saveAuthenticateState(0);
      saveAppModel(0);
      i = 0;
    } else {
      i = wmAppModel;
    }
    // Every computed result is pushed to the logger, so repeated reads keep its model in step.
    JudasLogger.setAppModel(i);
    Log.i("76371084", "WMAppModelUtils_getAppModel,resultAppModel = " + i);
    return i;
  }

  public void saveAppModel(int i) {
    Object[] objArr = {new Integer(i)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9688874)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9688874);
      return;
    }
    Log.i("76371084", "WMAppModelUtils_saveAppModel,appModel = " + i);
    WmPreferences.saveAppModel(i);
    JudasLogger.setAppModel(i);
    // Persists before notifying, so a listener that calls getAppModel in its callback reads the
    // new saved value.
    AppModelManager.getInstance().notifyListeners(i);
  }

  public AppModelUtils() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7805759)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7805759);
      return;
    }
    // On a fresh object the field is always null here, so each instance gets its own guard.
    if (this.permissionGuard == null) {
      this.permissionGuard = Privacy.createPermissionGuard();
    }
  }
}

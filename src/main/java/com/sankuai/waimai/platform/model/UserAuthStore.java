/*
 * Stores a per-user authentication state number in SpStore, under a key made of the user id
 * followed by "is_authenticate". The id is taken from the logged-in user, or from cachedUserId,
 * which holds the id seen at the last call made while logged in.
 */
package com.sankuai.waimai.platform.model;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpStore;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;

public class UserAuthStore {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static long cachedUserId;

  public static void saveAuthenticateState(int i) {
    long j;
    Object[] objArr = {new Integer(i)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10560788)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10560788);
      return;
    }
    // Fall back to the last known user id when nobody is logged in
    if (UserLogoutManager.getInstance().isLoggedIn()) {
      j = UserLogoutManager.getInstance().getUserId();
      cachedUserId = j;
    } else {
      j = cachedUserId;
    }
    // Skips the write while the id is 0, for example when no call has happened while logged in
    // during this process. A user id of 42 gives the key "42is_authenticate".
    if (j != 0) {
      SpStore.putInt(AppContextProvider.getContext(), j + "is_authenticate", i);
    }
  }
}

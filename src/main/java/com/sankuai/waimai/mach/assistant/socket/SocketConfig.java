/*
 * Holds the two values a SocketConnection needs: the socket host URL and the query string that is
 * placed in the socket options.
 */
package com.sankuai.waimai.mach.assistant.socket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SocketConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String hostUrl;
  public String query;

  public String getHostUrl() {
    return hostUrl;
  }

  public String getQuery() {
    return query;
  }

  public void setHostUrl(String hostUrl) {
    this.hostUrl = hostUrl;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7354983)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          7354983);
    }
    // Values are printed as stored, so a field that was never set appears as null.
    return "MPSocketConfig{" + "mHostUrl='" + hostUrl + '\'' + ", mQuery='" + query + '\'' + '}';
  }
}

// Stand-in for the IM SDK's init-service contract (com.meituan.android.imsdk.service): a business's IM init hook, found through the service table.
package com.meituan.android.imsdk.service;

public interface IMSdkInitService {
}

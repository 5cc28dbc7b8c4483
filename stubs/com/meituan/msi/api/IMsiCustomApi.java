// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.api): marker for an app's own MSI API class.
package com.meituan.msi.api;

public interface IMsiCustomApi extends IMsiApi {
}

// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.api): an API class the host app registers in ServiceRegistry under its API name.
package com.meituan.msi.api;

public interface IMsiApi {
}

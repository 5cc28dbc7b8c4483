// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.api): the answer channel of an MSI API call.
package com.meituan.msi.api;

public interface i<T> {
    void onSuccess(T result);

    void onFail(int code, String message);
}

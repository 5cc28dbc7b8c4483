// Stand-in for the EPassport SDK (com.meituan.epassport.base.network): the answer of EPassportSdkManager.logout: a() done, b(message) failed.
package com.meituan.epassport.base.network;

public interface j {
    void a();

    void b(String message);
}

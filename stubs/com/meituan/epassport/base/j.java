// Stand-in for the EPassport SDK (com.meituan.epassport.base): the host's configuration handed to EPassportSdkManager.install.
package com.meituan.epassport.base;

public interface j {
    String b();

    boolean k();

    /** Device fingerprint. */
    String p();

    String getAppVersion();

    /** App id. */
    int g();

    String getUUID();

    String d();

    String f();

    String getChannel();

    /** UI language code. */
    String i();

    int e();

    String m();

    /** App name. */
    String j();

    String h();

    int l();

    boolean a();

    String n();

    String o();
}

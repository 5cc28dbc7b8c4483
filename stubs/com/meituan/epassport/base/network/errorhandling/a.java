// Stand-in for the EPassport SDK (com.meituan.epassport.base.network.errorhandling): the error the sign-in service answers with (a() code, b()/b message).
package com.meituan.epassport.base.network.errorhandling;

public class a extends RuntimeException {
    private final int code;
    public final String b;

    public a(int code, String message) {
        super(message);
        this.code = code;
        this.b = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return b;
    }
}

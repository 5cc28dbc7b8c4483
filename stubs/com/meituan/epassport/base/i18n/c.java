// Stand-in for the EPassport SDK (com.meituan.epassport.base.i18n): the UI languages; a() is the language code.
package com.meituan.epassport.base.i18n;

public enum c {
    SIMPLIFIED_CHINESE("zh_CN");

    private final String code;

    c(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
